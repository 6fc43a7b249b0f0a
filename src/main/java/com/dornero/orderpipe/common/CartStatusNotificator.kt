package com.dornero.orderpipe.common

import com.dornero.orderpipe.abstraction.v3.Payment

/** Told by the order pipe's pages when the cart can no longer go on as it is; the pages' host implements it. */
interface CartStatusNotificator {
    /** The cart is empty or locked: the pipe can't go on. */
    fun notifyCartLocked()

    /** The cart is being paid: only its payment can go on. */
    fun notifyCartFrozen(payment: Payment)
}
