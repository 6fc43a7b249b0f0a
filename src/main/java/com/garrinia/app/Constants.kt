package com.garrinia.app

/**
 * Values the app's screens share.
 */
object Constants {
    /** An order id that names no order. */
    const val NO_ORDER_ID = -1L
}
