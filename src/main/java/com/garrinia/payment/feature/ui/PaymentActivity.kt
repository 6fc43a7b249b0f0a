/*
 * Runs the payment flow. onCreate wires the web view client and the view model, then asks for the
 * payment page of the cart hash taken from the intent. Two observed streams drive the screen: the
 * client's web view states flow into the view model, and the view model's view states come back to
 * render. render toggles the progress and error views, and on Content sets the success and failure
 * patterns on the client before loading the page. A WebViewSuccess leads to onPaid, which
 * refreshes the cart and opens the confirmation.
 */
package com.garrinia.payment.feature.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationPage
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationViewParameter
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.Router
import com.garrinia.R
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.payment.feature.di.PaymentComponents
import com.garrinia.payment.feature.presentation.PaymentViewModel
import com.garrinia.payment.feature.presentation.PaymentWebViewClient
import javax.inject.Inject

/**
 * The payment page of the member's cart (the checkout's pay button, with the cart's hash): the payment page that
 * PaymentService names for the cart opens in the web view; when it ends on its success URL the cart is refreshed
 * and the order's confirmation opens (its orderId query parameter); a failure shows the error.
 */
class PaymentActivity : CoreActivity(R.layout.activity_payment) {

    @Inject
    internal lateinit var viewModelFactory: ProviderViewModelFactory<PaymentViewModel>

    @Inject
    lateinit var webViewClient: PaymentWebViewClient

    @Inject
    lateinit var router: Router

    private lateinit var viewModel: PaymentViewModel

    /**
     * Fills the injected fields from PaymentComponents. onCreate reads viewModelFactory and
     * webViewClient, so both must be set before it runs.
     */
    override fun inject() {
        PaymentComponents.create().inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[PaymentViewModel::class.java]
        webView().settings.javaScriptEnabled = true
        webView().webViewClient = webViewClient
        // Observers are attached before submitPayment, so the states it produces reach the view
        // model and render.
        webViewClient.webViewState.observe(this, viewModel::onWebViewStateChanged)
        viewModel.viewState.observe(this, ::render)
        // A missing extra still submits, with an empty cart hash.
        viewModel.submitPayment(intent.getStringExtra(EXTRA_CART_HASH).orEmpty())
    }

    private fun webView() = requireViewById<WebView>(R.id.payment_web_view)

    private fun render(state: PaymentViewState) {
        // Only Loading shows progress. Error and WebViewError show the error view, and every other
        // state hides both views.
        requireViewById<View>(R.id.payment_progress).visibility =
            if (state == PaymentViewState.Loading) View.VISIBLE else View.GONE
        requireViewById<View>(R.id.payment_error).visibility =
            if (state is PaymentViewState.Error || state is PaymentViewState.WebViewError) View.VISIBLE else View.GONE
        when (state) {
            is PaymentViewState.Content -> {
                // Both patterns are set before loadUrl, so the client can match the page's first
                // navigations.
                webViewClient.setOkRegex(Regex(state.data.successRegex))
                webViewClient.setKoRegex(Regex(state.data.failureRegex))
                webView().loadUrl(state.data.url)
            }
            is PaymentViewState.WebViewSuccess -> onPaid(state.params)
            is PaymentViewState.Error, is PaymentViewState.WebViewError -> webView().visibility = View.GONE
            else -> Unit
        }
    }

    private fun onPaid(params: Map<String, String>) {
        // The cart is refreshed before the order id is checked, so it happens even when the id is
        // missing.
        viewModel.refreshCart()
        val orderId = params[PARAM_ORDER_ID]
        // For example, params {"orderId":"123"} open the confirmation for order 123. A missing or
        // empty id renders Error instead, and the screen stays open.
        if (orderId.isNullOrEmpty()) {
            render(PaymentViewState.Error)
            return
        }
        startActivity(router.createIntent(this, ConfirmationPage(ConfirmationViewParameter(orderId))))
        // Finishing removes the payment page, so going back does not return to it.
        finish()
    }

    companion object {
        /**
         * The same key is written by createIntent and read in onCreate.
         */
        private const val EXTRA_CART_HASH = "cartHash"
        private const val PARAM_ORDER_ID = "orderId"

        /** The payment page of the cart whose hash is [cartHash] (the checkout's Payment2.CartHash). */
        fun createIntent(context: Context, cartHash: String): Intent =
            Intent(context, PaymentActivity::class.java).putExtra(EXTRA_CART_HASH, cartHash)
    }
}
