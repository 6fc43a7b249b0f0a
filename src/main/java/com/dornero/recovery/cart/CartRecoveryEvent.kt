package com.dornero.recovery.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the recovery sheet tells its host (local broadcast "INTENT_ACTION_RESET_RESERVATION", extra
 * "INTENT_ACTION_RESERVATION_ARGS"): the recoverable cart is shown, or the cart's reservation was reset.
 */
@Parcelize
enum class CartRecoveryEvent : Parcelable {
    HIDE_LOADING,
    RESET_RESERVATION
}
