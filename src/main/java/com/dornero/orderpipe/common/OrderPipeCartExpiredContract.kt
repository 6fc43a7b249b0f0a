package com.dornero.orderpipe.common

/** A page of the order pipe that the host tells when the cart's reservation runs out. */
interface OrderPipeCartExpiredContract {
    fun onCartExpired()
}
