package com.dornero.features.orders.listrevamp.di

import com.dornero.features.orders.cancel.CancelOrderActivity
import com.garrinia.app.injection.ApplicationComponent

/**
 * The cancel-order screen's component, in the generated style: built on the app's component, it
 * injects CancelOrderActivity (its translation tool; the fragment wires the rest itself).
 */
class DaggerCancelOrderComponent private constructor(private val memberComponent: ApplicationComponent) {

    fun inject(activity: CancelOrderActivity) {
        activity.translationTool = memberComponent.getTranslationTool()
    }

    class Builder internal constructor() {
        private var memberComponent: ApplicationComponent? = null

        fun memberComponent(memberComponent: ApplicationComponent): Builder = apply { this.memberComponent = memberComponent }

        fun build(): DaggerCancelOrderComponent = DaggerCancelOrderComponent(checkNotNull(memberComponent) { "memberComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
