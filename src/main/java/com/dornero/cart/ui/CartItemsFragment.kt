/*
 * Shows the cart lines in a plain list with a total and a premium block, and forwards taps to
 * CartItemsViewModel. inject wires the remote, interactors, trackers and mappers by hand and sets
 * the fragment's fields, and the view model is later created lazily from the factory it set. Once
 * the view exists, the fragment observes the summary state and events for the view's lifetime,
 * asks for a load, and rebuilds the rows each time a loaded state arrives.
 */
package com.dornero.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dornero.cart.data.remote.CartItemsRemoteImpl
import com.dornero.cart.data.remote.CartItemsService
import com.dornero.cart.domain.CartItemsInteractor
import com.dornero.cart.domain.CartItemsModificationInteractor
import com.dornero.cart.interaction.data.remote.RemoteExceptionHandler
import com.dornero.cart.interaction.tracker.FrozenCartEventsTracker
import com.dornero.cart.presentation.CartItemsViewModel
import com.dornero.cart.presentation.CartPresenterFactory
import com.dornero.cart.presentation.image.CartImageMapper
import com.dornero.cart.presentation.model.CartEvent
import com.dornero.cart.presentation.model.CartSummaryState
import com.dornero.cart.presentation.tracking.CartItemsErrorTracker
import com.dornero.cart.presentation.tracking.CartItemsEventTracker
import com.dornero.cart.presentation.tracking.CartItemsTracker
import com.dornero.orderpipe.common.OrderPipeHelper
import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.orderpipe.common.mapper.OrderPipeMapper
import com.dornero.premium.mapper.LoyaltySubscriptionMapper
import com.dornero.premium.ui.LoyaltyFragmentFactory
import com.dornero.promotion.presentation.PromotionMapper
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.base.scheduler.DefaultSchedulersProvider
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import summarydependencies.cartRetrofit

/**
 * The cart items list: the member's cart lines, each with its quantity to lower or raise and a removal, the
 * cart's total and its loyalty banner (CartItemsViewModel).
 */
class CartItemsFragment : CoreFragment(R.layout.cart_items) {

    lateinit var premiumNavigator: LoyaltyFragmentFactory

    lateinit var orderPipeHelper: OrderPipeHelper

    lateinit var viewModelFactory: ProviderViewModelFactory<CartItemsViewModel>

    /**
     * The delegate is lazy, so inject must set viewModelFactory before the view model is first
     * read in onViewCreated.
     */
    private val viewModel by viewModels<CartItemsViewModel> { viewModelFactory }

    override fun inject() {
        val component = ComponentProvider.get()
        val context = component.context
        // One remote is built and shared by both interactors, so loads and changes go through the
        // same service instance.
        val remote = CartItemsRemoteImpl(component.cartRetrofit().create(CartItemsService::class.java), RemoteExceptionHandler())
        translationTool = component.translationTool
        val viewModelProvider = CartPresenterFactory.create(
            { CartItemsInteractor(remote) }, { CartItemsModificationInteractor(remote) },
            { CartItemsEventTracker(context) }, { CartItemsTracker() }, { CartItemsErrorTracker(context) },
            { FrozenCartEventsTracker() }, { CartImageMapper() }, { LoyaltySubscriptionMapper() },
            { OrderPipeMapper() }, { PromotionMapper() }, { DefaultSchedulersProvider() }
        )
        CartItemsFragment_MembersInjector.create(
            { LoyaltyFragmentFactory() },
            { OrderPipeHelper(OrderPipeRouter(RouterProvider.getRouter())) },
            { ProviderViewModelFactory(viewModelProvider) }
        ).injectMembers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.findViewById<TextView>(R.id.cart_items_message)
        // Loading states are ignored, so the previous rows stay until a loaded state replaces
        // them.
        viewModel.getSummaryState().observe(viewLifecycleOwner) { state ->
            if (state is CartSummaryState.Loaded) showCart(view, state)
        }
        // Frozen-cart and delivery-anomaly events fall to the else branch and change nothing; an
        // error only sets the message text and leaves the rows in place.
        viewModel.getEvents().observe(viewLifecycleOwner) { event ->
            when (event) {
                is CartEvent.Error -> message.setText(R.string.cart_items_error)
                is CartEvent.EmptyCart -> {
                    // Clearing the rows here keeps lines from an earlier state from showing under
                    // the empty message.
                    view.findViewById<LinearLayout>(R.id.cart_items_list).removeAllViews()
                    message.setText(R.string.cart_items_empty)
                }
                is CartEvent.Checkout -> orderPipeHelper.openOrderPipe(requireContext())
                else -> Unit
            }
        }
        // Called on each view creation, after both observers are set, so a recreated view reloads
        // the cart.
        viewModel.loadCartItems()
    }

    private fun showCart(view: View, state: CartSummaryState.Loaded) {
        view.findViewById<TextView>(R.id.cart_items_message).text = null
        view.findViewById<TextView>(R.id.cart_items_total).text = getString(R.string.cart_items_total, state.totalAmount)
        val list = view.findViewById<LinearLayout>(R.id.cart_items_list)
        // Every loaded state rebuilds the rows from scratch, so no row outlives a line that has
        // left the cart.
        list.removeAllViews()
        state.cartItems.forEach { item ->
            val row = LayoutInflater.from(requireContext()).inflate(R.layout.cart_items_row, list, false)
            row.findViewById<TextView>(R.id.cart_item_name).text = item.name
            row.findViewById<TextView>(R.id.cart_item_quantity).text = item.quantity.toString()
            // Each listener captures this state's item, so a tap acts on the line as it was when
            // the row was drawn.
            row.findViewById<View>(R.id.cart_item_decrement).setOnClickListener { viewModel.onDecrementClick(item) }
            row.findViewById<View>(R.id.cart_item_increment).setOnClickListener { viewModel.incrementQuantityFromClick(item) }
            row.findViewById<View>(R.id.cart_item_remove).setOnClickListener { viewModel.onRemoveItemClick(item) }
            // Each row is inflated unattached, with the list only supplying layout parameters, and
            // is added here once its texts and listeners are set.
            list.addView(row)
        }
        // When no fragment is made for the premium state, any earlier premium fragment stays in
        // place.
        premiumNavigator.createFragment(state.premiumState)?.let {
            childFragmentManager.beginTransaction().replace(R.id.cart_items_premium, it).commit()
        }
    }
}
