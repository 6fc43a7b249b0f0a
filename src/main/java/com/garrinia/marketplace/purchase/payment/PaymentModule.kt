/*
 * Creates the payment screen's anti-fraud and interactor dependencies, holding the fragment only
 * through a WeakReference. The device insight collector is wrapped in a FraudnetCollector and then
 * in an AntiFraud, which the caller passes with the cart service into the interactor.
 */
package com.garrinia.marketplace.purchase.payment

import com.deviceinsight.android.DeviceInsightCollector
import com.garrinia.marketplace.utils.AntiFraud
import com.garrinia.marketplace.utils.FraudnetCollector
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import java.lang.ref.WeakReference

/**
 * Default Implementation of [PaymentModule] Builder for [PaymentFragment]
 * Responsible of [PaymentContract.Interactor] creation
 */
class PaymentModule(private var paymentFragment: WeakReference<PaymentFragment>) {

    /**
     * Gets null instead of a context when the fragment has been collected or has no context yet.
     */
    fun createDeviceInsightCollector(): DeviceInsightCollector = DeviceInsightCollector(paymentFragment.get()?.context?.applicationContext)

    fun createAntiFraud(fraudnetCollector: DeviceInsightCollector): AntiFraud {
        return AntiFraud(
                FraudnetCollector(
                        fraudnetCollector
                )
        )
    }

    fun createPaymentInteractor(
            cartService: CartServiceRetrofit,
            antiFraud: AntiFraud,
            mixPanelManager: MixPanelManager,
            retryCount: Int
    ): PaymentContract.Interactor = PaymentInteractor(cartService, antiFraud, mixPanelManager, retryCount)

}
