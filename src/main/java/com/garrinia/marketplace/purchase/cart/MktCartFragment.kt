/*
 * Builds the cart screen once its view exists. It injects its services, assembles the presenter,
 * adapter and dialogs through CartFragmentModule, attaches itself as the presenter's view and asks
 * for the cart. The presenter then calls back into the display methods here, which push rows into
 * CartAdapter and texts into the layout, while the rows call the presenter through the adapter.
 * The presenter is released with the view, so a new view builds a fresh presenter.
 */
package com.garrinia.marketplace.purchase.cart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.datasource.CartService
import com.garrinia.datasource.config.MarketplaceConfig
import com.garrinia.marketplace.R
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.cart.adapter.CartAdapter
import com.garrinia.marketplace.purchase.cart.model.CartElement
import com.garrinia.marketplace.purchase.deliverymode.DeliveryModeActivity
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.utils.DiscountCalculator
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.ExceptionTracker
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2

/**
 * The marketplace cart, the screen over [CartPresenter] built by [CartFragmentModule]: its sellers'
 * products with their quantities and deliveries, the delivery fees and the total.
 */
class MktCartFragment : Fragment(), MktCartContract.MktCartView {

    /**
     * These are filled by the marketplace component's inject call in onViewCreated; reading any of
     * them before then throws UninitializedPropertyAccessException.
     */
    lateinit var iceFox: ResourceProvider
    lateinit var priceFormatter: PriceFormatter
    lateinit var cartService: CartServiceRetrofit
    lateinit var mixpanelTracker: MixpanelTracker2
    lateinit var localCartStore: CartService
    lateinit var marketplaceConfig: MarketplaceConfig

    val requestContext: Context
        get() = requireContext()

    private lateinit var presenter: CartPresenter
    private lateinit var adapter: CartAdapter
    private lateinit var dialogsManager: MktDialogsManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mkt_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before the presenter is built, since the presenter's arguments read the
        // lateinit fields injected here.
        MarketplaceComponentProvider.requireComponent().inject(this)
        val module = CartFragmentModule(this)
        dialogsManager = module.provideDialogsManager()
        presenter = CartPresenter(module.provideCartInteractor(cartService, mixpanelTracker), iceFox, priceFormatter,
            localCartStore, module.provideDeviceUtils(), module.provideSpanFormatter(), dialogsManager,
            ExceptionTracker(), marketplaceConfig)
        // The adapter talks to whatever providePresenter returns for this presenter, typed as
        // CartAdapterPresenter, for the header text and the row actions.
        adapter = module.provideCartAdapter(module.providePresenter(presenter), iceFox, priceFormatter,
            DiscountCalculator(), module.provideTagFormatter(module.provideTagHandler()))
        view.findViewById<RecyclerView>(R.id.mkt_cart_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MktCartFragment.adapter
        }
        // The view is attached before reloadCart so the presenter has somewhere to send the
        // loading state and the rows.
        presenter.attachView(this)
        presenter.reloadCart()
    }

    override fun onDestroyView() {
        // The presenter is released with the view rather than with the fragment, matching
        // onViewCreated, where it is built.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun showLoading(show: Boolean) {
        // Uses the nullable view, so a call arriving when there is no view does nothing instead of
        // throwing.
        view?.findViewById<View>(R.id.mkt_cart_loading)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun displayCartElements(elements: List<CartElement>) = adapter.setElements(elements)

    override fun displayAmounts(total: String, deliveryFee: String) {
        requireView().findViewById<TextView>(R.id.mkt_cart_total).text = total
        requireView().findViewById<TextView>(R.id.mkt_cart_delivery_fee).text = deliveryFee
    }

    override fun displayEmptyCart() {
        adapter.setElements(emptyList())
        // The rows are cleared first so no stale offers stay listed under the empty-cart notice.
        requireView().findViewById<View>(R.id.mkt_cart_empty).visibility = View.VISIBLE
    }

    override fun displayAssurance(assurance: Int) = dialogsManager.showInfoDialog(null, getString(assurance))

    /**
     * Started from the activity, not the fragment, so the result goes to
     * MktCartActivity.onActivityResult, which matches on REQUEST_DELIVERY.
     */
    override fun openDeliveryInformation() =
        requireActivity().startActivityForResult(DeliveryModeActivity.createIntent(requireContext()), MktCartActivity.REQUEST_DELIVERY)

    /**
     * Redraws every row, since the rows read their state from the elements themselves; the flag
     * passed in is not read here.
     */
    override fun updateSelectAllState(selected: Boolean) = adapter.notifyDataSetChanged()
}
