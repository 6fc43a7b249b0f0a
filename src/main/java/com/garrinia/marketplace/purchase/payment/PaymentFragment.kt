/*
 * Shows the cart amount to pay and confirms the order when the pay button is tapped. On view
 * creation it injects its services, builds the interactor with an anti-fraud collector, then loads
 * the payment request info and stores it in requestInfo. pay() reads that stored info, so tapping
 * does nothing until loading has succeeded. A confirmed order opens the confirmation screen and
 * finishes the host activity. A failed load, a failed call or a refused order shows the error
 * dialog, and a failed payment re-enables the button.
 */
package com.garrinia.marketplace.purchase.payment

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrinia.marketplace.R
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.purchase.payment.confirmation.PaymentConfirmationActivity
import com.garrinia.marketplace.purchase.payment.model.PaymentProperties
import com.garrinia.marketplace.purchase.payment.model.PaymentRequestInfo
import com.garrinia.marketplace.utils.MktTrackingEvent
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.result.ConfirmationResult
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The marketplace cart's payment step, over [PaymentContract.Interactor] built by [PaymentModule]: the amount
 * to pay; paying confirms the order with the device's anti-fraud payload and opens its confirmation. A refused
 * order shows the error dialog and the step stays.
 */
class PaymentFragment : Fragment() {

    /**
     * Set by the component injection in onViewCreated, which must run before the interactor is
     * built.
     */
    lateinit var cartService: CartServiceRetrofit
    lateinit var mixPanelManager: MixPanelManager
    lateinit var priceFormatter: PriceFormatter

    private lateinit var interactor: PaymentContract.Interactor
    /**
     * Stays null until the request info loads; pay() returns early while it is null.
     */
    private var requestInfo: PaymentRequestInfo? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mkt_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MarketplaceComponentProvider.requireComponent().inject(this)
        // The module holds the fragment only weakly, so it does not keep the fragment alive.
        val module = PaymentModule(WeakReference(this))
        // The anti-fraud part is built from a device insight collector; RETRY_COUNT is passed
        // through to the interactor.
        interactor = module.createPaymentInteractor(cartService, module.createAntiFraud(module.createDeviceInsightCollector()),
            mixPanelManager, RETRY_COUNT)
        view.findViewById<View>(R.id.mkt_payment_pay).setOnClickListener { pay() }
        interactor.trackEvent(MktTrackingEvent.pageEvent("Payment", true).build())
        disposables.add(interactor.getPaymentRequestInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showRequestInfo(it) }, { showError() }))
    }

    /**
     * clear() rather than dispose() keeps the container usable if the view is created again, and
     * stops callbacks that would call requireView() on a destroyed view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun showRequestInfo(info: PaymentRequestInfo) {
        requestInfo = info
        // A missing cart shows a 0 amount; enabling the button only here ties paying to loaded
        // info.
        requireView().findViewById<TextView>(R.id.mkt_payment_amount).text = priceFormatter.format(info.cartDetails.datas?.totalAmount ?: 0f)
        requireView().findViewById<View>(R.id.mkt_payment_pay).isEnabled = true
    }

    private fun pay() {
        val info = requestInfo ?: return
        val payButton = requireView().findViewById<View>(R.id.mkt_payment_pay)
        // The button is disabled before the call so a second tap cannot send a second order.
        payButton.isEnabled = false
        val cart = info.cartDetails.datas
        // A missing cart sends cart id 0 and amount 0f; NO_WRAP encodes the payload as one line,
        // with no line breaks.
        val properties = PaymentProperties(cart?.id ?: 0, cart?.totalAmount ?: 0f, Base64.encodeToString(info.postPaylaod, Base64.NO_WRAP))
        disposables.add(interactor.confirmOrder(properties)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onOrderConfirmed(it) }, {
                // Lets the member retry after a network or service failure.
                payButton.isEnabled = true
                showError()
            }))
    }

    private fun onOrderConfirmed(result: ConfirmationResult) {
        val batchId = result.batchId
        // A refused result and a success without a batch id are both treated as failures, since
        // the confirmation screen needs the id.
        if (!result.actionSucceeded || batchId == null) {
            requireView().findViewById<View>(R.id.mkt_payment_pay).isEnabled = true
            showError()
            return
        }
        startActivity(PaymentConfirmationActivity.createIntent(requireContext(), batchId))
        // Finishing the host activity closes the purchase flow behind the confirmation, so Back
        // does not return to payment.
        requireActivity().finish()
    }

    private fun showError() = MktDialogsManagerImpl(requireContext()).showErrorDialog()

    private companion object {
        const val RETRY_COUNT = 3
    }
}
