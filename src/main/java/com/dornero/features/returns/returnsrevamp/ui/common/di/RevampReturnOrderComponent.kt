/*
 * Injects the return flow's host and hands out an injector for its step fragments. The activity is
 * injected once. Each step fragment type has its own method on the fragment injector, and all of
 * them share the graph of the component that hands that injector out.
 */
package com.dornero.features.returns.returnsrevamp.ui.common.di

import com.dornero.features.returns.returnsrevamp.ui.arbitrage.ConfirmationArbitrageFragment
import com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment.RequestSentFragment
import com.dornero.features.returns.returnsrevamp.ui.common.activity.RevampReturnOrderActivity
import com.dornero.features.returns.returnsrevamp.ui.confirmation.fragment.ConfirmationFragment
import com.dornero.features.returns.returnsrevamp.ui.messagesent.fragment.MessageSentFragment
import com.dornero.features.returns.returnsrevamp.ui.modifymyreturn.fragment.ModifyMyReturnFragment
import com.dornero.features.returns.returnsrevamp.ui.productsselection.fragment.ProductsSelectionFragment
import com.dornero.features.returns.returnsrevamp.ui.returntypeselection.fragment.ReturnTypeSelectionFragment

/**
 * The revamped return flow's graph, one per host: the host and its steps share the flow's view model.
 */
interface RevampReturnOrderComponent {
    /**
     * Gives the activity the factory of the flow's shared view model.
     */
    fun inject(activity: RevampReturnOrderActivity)

    /**
     * Step fragments get their injector here, one method for each fragment type.
     */
    fun fragmentComponent(): FragmentComponent

    interface FragmentComponent {
        fun inject(fragment: ProductsSelectionFragment)
        fun inject(fragment: ReturnTypeSelectionFragment)
        fun inject(fragment: ConfirmationFragment)
        fun inject(fragment: ModifyMyReturnFragment)
        fun inject(fragment: MessageSentFragment)
        fun injectConfirmationArbitrage(fragment: ConfirmationArbitrageFragment)
        fun injectRequestSent(fragment: RequestSentFragment)
    }
}
