package com.dornero.recovery.cart.presentation.tracking

import com.dornero.recovery.cart.ModalType

/**
 * The names the cart recovery sheet is tracked under.
 */
class CartRecoveryTracker {
    fun screenName(modalType: ModalType): String =
        if (modalType == ModalType.HARD) "Expired Cart Hard" else "Expired Cart Soft"
}
