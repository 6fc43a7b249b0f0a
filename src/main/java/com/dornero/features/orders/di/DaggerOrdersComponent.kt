/*
 * Wires the legacy order detail fragment by hand from a MemberComponent. Callers chain builder(),
 * memberComponent(...) and build(), then call inject(fragment), which sets the fragment's view
 * model factory, help intent factory and router from that component.
 */
package com.dornero.features.orders.di

import com.dornero.features.orders.detail.OrderDetailFragment
import com.dornero.features.orders.detail.OrderDetailViewModel
import com.garrinia.app.injection.MemberComponent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.router.intentbuilder.HelpIntentFactory
import javax.inject.Provider

/**
 * The legacy order details' graph over the member's component, written in place of Dagger's generated one.
 */
class DaggerOrdersComponent private constructor(private val memberComponent: MemberComponent) {

    fun inject(fragment: OrderDetailFragment) {
        // Each time this Provider is asked, it builds a new OrderDetailViewModel over the
        // component's schedulers provider.
        fragment.viewModelFactory = ProviderViewModelFactory(Provider { OrderDetailViewModel(memberComponent.getSchedulersProvider()) })
        fragment.helpIntentFactory = HelpIntentFactory(memberComponent.getRouter())
        fragment.router = memberComponent.getRouter()
    }

    class Builder internal constructor() {
        private var memberComponent: MemberComponent? = null

        fun memberComponent(memberComponent: MemberComponent): Builder = apply { this.memberComponent = memberComponent }

        /**
         * Throws IllegalStateException with this message when memberComponent(...) was never
         * called.
         */
        fun build(): DaggerOrdersComponent = DaggerOrdersComponent(checkNotNull(memberComponent) { "memberComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
