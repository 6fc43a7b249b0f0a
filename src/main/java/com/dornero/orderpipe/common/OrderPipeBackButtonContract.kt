package com.dornero.orderpipe.common

/** A page of the order pipe that handles the back button itself (CheckoutFragment). */
interface OrderPipeBackButtonContract {
    fun onBackButtonPressed()
}
