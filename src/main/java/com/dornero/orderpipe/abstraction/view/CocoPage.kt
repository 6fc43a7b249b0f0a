package com.dornero.orderpipe.abstraction.view

/**
 * A page of the order pipe (the cart's pages shown one after the other by the order pipe's host): the cart summary,
 * then the checkout. The promotions resume a page holds asks its parent for it.
 */
interface CocoPage {
    /** The cart summary (SummaryFragment). */
    interface Summary : CocoPage

    /** The checkout (CheckoutFragment). */
    interface Checkout : CocoPage
}
