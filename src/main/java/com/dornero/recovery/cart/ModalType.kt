package com.dornero.recovery.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the recovery sheet shows an expired cart: HARD over a screen that needs the cart (the member may
 * only keep the cart as it now is, and the screen closes), SOFT over any other screen (the products can
 * be recovered or discarded).
 */
@Parcelize
enum class ModalType : Parcelable {
    HARD,
    SOFT
}
