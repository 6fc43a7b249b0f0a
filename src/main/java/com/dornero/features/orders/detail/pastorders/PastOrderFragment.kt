/*
 * Shows one past order placed in a former shop. newInstance stores the order params and the shop
 * type in the arguments, and onViewCreated reads them back, asks PastOrderViewModel to fetch the
 * details on first creation and renders each state the view model publishes. The view model's
 * service uses a copy of the app's OkHttp client with an authentication interceptor added.
 * Rendering sets the progress bar's visibility for every state but fills the text views only on
 * Success, so other states leave the previous text in place.
 */
package com.dornero.features.orders.detail.pastorders

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dornero.features.orders.detail.OrderDetailParams
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.features.base.BaseFragment

/**
 * A past order of the former Privalia or Vex shops ([PastOrderViewModel]): its name, number and date, status,
 * delivery window and address, products and total.
 */
class PastOrderFragment : BaseFragment(R.layout.fragment_past_order) {

    private val viewModel: PastOrderViewModel by viewModels {
        ViewModelFactoryProvider {
            val component = ApplicationComponentHolder.component
            // newBuilder copies the shared client's settings, so adding the interceptor leaves the
            // app-wide client unchanged.
            val signedClient = component.okHttpClient().newBuilder()
                .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
                .build()
            val service = AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signedClient)
                .create(PastOrderRetrofitService::class.java)
            PastOrderViewModel(service, component.getSchedulersProvider())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Both arguments are required (newInstance sets them); the !! makes a fragment created any
        // other way crash here.
        val parameters = BundleCompat.getParcelable(arguments, ARG_PARAMS, OrderDetailParams::class.java)!!
        // The type travels as its enum name; valueOf throws for a name that is not in
        // PastOrderType.
        val type = PastOrderType.valueOf(arguments.getString(ARG_TYPE)!!)
        viewModel.outputPattern = "dd/MM/yyyy"
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state -> render(view, state) }
        // The fetch runs only on a fresh start; when savedInstanceState is present, no request is
        // made here.
        if (savedInstanceState == null) {
            // The id is turned into a string for the order path of the Privalia or Vex endpoint.
            viewModel.fetchOrderDetails(parameters.orderId.toString(), type)
        }
    }

    private fun render(view: View, state: PastOrderViewModel.PastOrderState) {
        val context = view.context
        // The progress bar is shown only in LoadingState and hidden for every other state,
        // failures included.
        view.findViewById<View>(R.id.past_order_progress).isVisible = state is PastOrderViewModel.PastOrderState.LoadingState
        if (state !is PastOrderViewModel.PastOrderState.Success) return
        view.findViewById<TextView>(R.id.past_order_campaign).text = state.campaignName
        view.findViewById<TextView>(R.id.past_order_description).text = formatOrderSummary(context, state.orderDescriptionValues)
        view.findViewById<TextView>(R.id.past_order_status).text = state.orderStatus
        // The window's visibility follows the state's flag, not whether its text is empty.
        view.findViewById<TextView>(R.id.past_order_delivery_window).apply {
            text = state.deliveryWindow
            isVisible = state.deliveryWindowVisible
        }
        // With no address the text is set to null, which clears the view; otherwise the name comes
        // on the first line.
        view.findViewById<TextView>(R.id.past_order_address).text =
            state.deliveryAddress?.let { "${state.deliveryAddressName}\n${formatAddress(context, it)}" }
        // Products first, then cost lines, all in one text, with 0 for a missing quantity and 0.0
        // for a missing amount; item (2, "Bag") gives "2 x Bag", followed by each formatted cost
        // label and its amount.
        view.findViewById<TextView>(R.id.past_order_items).text =
            (state.itemList.map { "${it.quantity ?: 0} x ${it.productName.orEmpty()}" } +
                state.orderCostList.map { "${formatLabel(it.label.orEmpty())} ${it.amount ?: 0.0}" }).joinToString("\n")
        view.findViewById<TextView>(R.id.past_order_total).text = formatTotal(context, state.totalAmount)
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"
        private const val ARG_TYPE = "ARG_TYPE"

        /**
         * The type is stored by name to match the valueOf read-back; the params go in as a
         * Parcelable, the same way onViewCreated reads them.
         */
        fun newInstance(parameters: OrderDetailParams, type: PastOrderType): PastOrderFragment =
            PastOrderFragment().apply { arguments = bundleOf(ARG_PARAMS to parameters, ARG_TYPE to type.name) }
    }
}
