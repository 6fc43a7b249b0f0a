/*
 * Fills the billing activity's fields by hand instead of through a generated graph. create ignores
 * its lifecycle and returns the single Injector object. inject reads the member component, which
 * must already exist, otherwise the !! throws. It then sets each dependency from it or new
 * instances.
 */
package com.dornero.billing.di

import androidx.lifecycle.Lifecycle
import com.dornero.billing.presentation.BillingViewModel
import com.dornero.billing.ui.BillingActivity
import com.dornero.orderpipe.common.view.OrderPipeView
import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import summarydependencies.CartServiceProvider

/** The billing form's graph, assembled by hand over the application and member components. */
internal object BillingInjector {

    fun create(lifecycle: Lifecycle) = Injector

    object Injector {
        fun inject(activity: BillingActivity) {
            val member = ComponentProvider.memberComponent()!!
            activity.translationTool = member.getTranslationTool()
            // The factory's lambda builds a BillingViewModel each time it is called, over the cart
            // service that CartServiceProvider gives for the current component.
            activity.viewModelFactory = ProviderViewModelFactory { BillingViewModel(CartServiceProvider(ComponentProvider.get()).get()) }
            activity.orderPipeView = OrderPipeView()
            activity.noSolidToolbarDelegate = NoSolidToolbarDelegate()
            activity.addressIntentBuilder = AddressIntentBuilder(member.getContext())
        }
    }
}
