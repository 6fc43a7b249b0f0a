/*
 * Shows the orders that a payment created, fetched by the batch id that PaymentFragment passes
 * through createIntent. onCreate injects the services, builds the interactor, and starts one
 * fetch. On success it writes one line per order into a single TextView, and any error shows the
 * error dialog. The pending fetch is disposed with the activity.
 */
package com.garrinia.marketplace.purchase.payment.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.result.GetOrdersByBatchIdResult
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.utils.ResourceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The marketplace payment's confirmation, the screen over [PaymentConfirmationContract]: the orders the
 * payment created (their merchant, number and amount), read by the payment's batch id.
 */
class PaymentConfirmationActivity : ToolbarBaseActivity() {

    /**
     * These fields, iceFox included, are set by the component injection in onCreate before the
     * interactor is built.
     */
    lateinit var cartService: CartServiceRetrofit
    lateinit var iceFox: ResourceProvider
    lateinit var priceFormatter: PriceFormatter

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_payment_confirmation)
        setupToolbar()
        MarketplaceComponentProvider.requireComponent().inject(this)
        val interactor = PaymentConfirmationInteractorProvider.createInteractor(cartService)
        // A missing extra fetches with an empty id rather than failing here.
        disposables.add(interactor.fetchOrderConfirmation(intent.getStringExtra(EXTRA_BATCH_ID).orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showOrders(it.datas.orEmpty()) }, { MktDialogsManagerImpl(this).showErrorDialog() }))
    }

    override fun onDestroy() {
        // dispose() fits here, because the container is not reused after the activity is
        // destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    private fun showOrders(orders: List<GetOrdersByBatchIdResult.BatchOrder>) {
        // Each order fills the mkt_confirmation_order string with its merchant, number and
        // formatted amount, and missing texts become empty; for example, two orders give two lines
        // joined by "\n".
        findViewById<TextView>(R.id.mkt_confirmation_orders).text = orders.joinToString("\n") { order ->
            iceFox.getFormattedString(R.string.mkt_confirmation_order, order.merchantName.orEmpty(), order.orderNumber.orEmpty(), priceFormatter.format(order.amount))
        }
    }

    companion object {
        /**
         * The key is private, so only createIntent can set the batch id.
         */
        private const val EXTRA_BATCH_ID = "mkt_batch_id"

        @JvmStatic
        fun createIntent(context: Context, batchId: String): Intent =
            Intent(context, PaymentConfirmationActivity::class.java).putExtra(EXTRA_BATCH_ID, batchId)
    }
}
