package com.dornero.cart.ui

/** What the cart summary (SummaryFragment) tells its host. */
interface SummaryFragmentContract {
    fun onScrolledToBottom()
    fun onScrolledAwayFromBottom()
    fun onCartDisplayed()
    fun displayFailure(isDisplayed: Boolean)
    fun setContentDisplayed(isDisplayed: Boolean)
}
