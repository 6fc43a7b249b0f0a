package com.dornero.features.returns.returnsrevamp.ui.common.di

/**
 * The host of the revamped return flow, which holds the flow's component.
 */
interface RevampReturnOrderComponentProvider {
    fun provideComponent(): RevampReturnOrderComponent
}
