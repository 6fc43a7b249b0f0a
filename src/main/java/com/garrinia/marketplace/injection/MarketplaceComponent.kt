/*
 * Declares the Dagger component that serves the marketplace screens and adapters. It depends on
 * MemberComponent and uses MarketplaceModule. Its methods are members-injection methods that fill
 * the given object's injectable fields from this graph, plus one factory for the order details
 * subcomponent.
 */
package com.garrinia.marketplace.injection

import com.garrinia.app.injection.MemberComponent
import com.garrinia.marketplace.catalog.MktCatalogActivity
import com.garrinia.marketplace.purchase.cart.MktCartFragment
import com.garrinia.marketplace.purchase.deliverymode.DeliveryModeActivity
import com.garrinia.marketplace.purchase.payment.PaymentFragment
import com.garrinia.marketplace.purchase.pickuppoints.PickupPointsActivity
import com.garrinia.marketplace.purchase.cgv.MktTermsOfSalesActivity
import com.garrinia.marketplace.purchase.addresschooser.AddressChooserActivity
import com.garrinia.marketplace.purchase.address.MktAddressActivity
import com.garrinia.marketplace.purchase.payment.confirmation.PaymentConfirmationActivity
import com.garrinia.marketplace.order.details.OrderDetailsComponent
import com.garrinia.marketplace.order.details.OrderDetailsModule
import com.garrinia.marketplace.order.details.OrderProductAdapter
import com.garrinia.marketplace.order.tracker.MktOrderDeliveryTrackerActivity
import com.garrinia.marketplace.order.tracker.TrackerStepAdapter
import dagger.Component

/**
 * The marketplace's object graph, built over the member's ([MarketplaceComponentProvider]) and
 * dropped at logout.
 */
@MarketplaceScope
@Component(dependencies = [MemberComponent::class], modules = [MarketplaceModule::class])
interface MarketplaceComponent {

    /**
     * Builds the order details subcomponent from the given module; the subcomponent sees this
     * graph's bindings and adds the module's own.
     */
    fun orderDetailsComponent(module: OrderDetailsModule): OrderDetailsComponent

    fun inject(adapter: OrderProductAdapter)

    /**
     * Named unlike the inject overloads but used the same way: Dagger matches a members-injection
     * method by its single parameter type, not by its name.
     */
    fun injectOrderDeliveryTracker(activity: MktOrderDeliveryTrackerActivity)

    fun injectTrackerStepAdapter(adapter: TrackerStepAdapter)

    fun inject(activity: MktCatalogActivity)

    fun inject(activity: MktTermsOfSalesActivity)

    fun inject(activity: AddressChooserActivity)

    fun inject(activity: PaymentConfirmationActivity)

    fun inject(activity: MktAddressActivity)

    fun inject(fragment: MktCartFragment)

    fun inject(activity: DeliveryModeActivity)

    fun inject(fragment: PaymentFragment)

    fun inject(activity: PickupPointsActivity)
}
