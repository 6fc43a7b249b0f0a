/*
 * Declares the Dagger subcomponent that injects the order details screen with OrderDetailsModule's
 * bindings.
 */
package com.garrinia.marketplace.order.details

import dagger.Subcomponent

@OrderDetailsScope
@Subcomponent(modules = [OrderDetailsModule::class])
interface OrderDetailsComponent {
    fun inject(activity: MktOrderDetailsActivity)
}
