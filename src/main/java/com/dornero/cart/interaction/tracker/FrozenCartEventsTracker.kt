package com.dornero.cart.interaction.tracker

/** Which frozen-cart events were tracked already, so each is tracked once until the cart goes to payment. */
class FrozenCartEventsTracker {
    private val tracked = mutableSetOf<String>()

    fun reset() = tracked.clear()
}
