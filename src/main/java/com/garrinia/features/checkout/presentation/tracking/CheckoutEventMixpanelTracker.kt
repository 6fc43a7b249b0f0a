/*
 * Reports checkout analytics to Mixpanel through the CheckoutEventTracker interface.
 * trackCheckoutPageLoaded flattens the cart, delivery and promotion sections of a
 * CheckoutTrackingModel into one page-load event, using listProperty for collection values and
 * property for single values. Every other method sends a click event with the funnel defaults.
 * Delivery-address clicks share one event name, as do withdrawal-point clicks, and within each
 * pair they are told apart only by the Button property, Select or Change. All events are tracked
 * with the injected Context.
 */
package com.garrinia.features.checkout.presentation.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.features.checkout.presentation.tracking.model.CheckoutTrackingModel
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent

class CheckoutEventMixpanelTracker constructor(
    private val context: Context
) : CheckoutEventTracker {

    /**
     * Values are read directly from the model, with no defaults or conversion here, and each one
     * is sent under the fixed property name beside it.
     */
    override fun trackCheckoutPageLoaded(checkoutTrackingModel: CheckoutTrackingModel) {
        MixpanelEvent.event(EVENT_LOAD_CHECKOUT_PAGE)
            .withFunnelDefaults()
            .property("Multisale Cart", checkoutTrackingModel.cartInfo.multisaleCart)
            .property("# Of Operations", checkoutTrackingModel.cartInfo.operationCount)
            .property("Cart ID", checkoutTrackingModel.cartInfo.cartId)
            .listProperty("Cart Product Operation Code", checkoutTrackingModel.cartInfo.operationCodes)
            .property("Cart Size", checkoutTrackingModel.cartInfo.cartSize)
            .property("Cart Value HT", checkoutTrackingModel.cartInfo.cartValueHt)
            .property("Cart Value TTC", checkoutTrackingModel.cartInfo.cartValueTtc)
            .listProperty("Cart Products", checkoutTrackingModel.cartInfo.products)
            .listProperty("Cart Product IDs", checkoutTrackingModel.cartInfo.productIds)
            .listProperty("Cart Product Family IDs", checkoutTrackingModel.cartInfo.productFamilyIds)
            .property("Cart Left Duration", checkoutTrackingModel.cartInfo.cartLeftDuration)
            .property("Reopen Order", checkoutTrackingModel.cartInfo.reopenOrder)
            .property("Cart Nature", checkoutTrackingModel.cartInfo.cartNature)
            .property("Delivery Incompatibility", checkoutTrackingModel.deliveryInfo.deliveryIncompatibility)
            .property("Withdrawal Availability", checkoutTrackingModel.deliveryInfo.withdrawalAvailability)
            .property("Promo Display", checkoutTrackingModel.promotionInfo.promoDisplay)
            .listProperty("Promo Type", checkoutTrackingModel.promotionInfo.promoTypes)
            .listProperty("Promo Application", checkoutTrackingModel.promotionInfo.promoApplications)
            .listProperty("Promo Code Name", checkoutTrackingModel.promotionInfo.promoCodeNames)
            .listProperty("Promo Value TTC", checkoutTrackingModel.promotionInfo.promoValuesTtc)
            .asPageLoad()
            .track(context)
    }

    override fun selectWithdrawalPoint() {
        MixpanelEvent.clickEvent(EVENT_WITHDRAWAL_POINT)
            .withFunnelDefaults()
            .property("Button", "Select")
            .asClick()
            .track(context)
    }

    override fun backToCart() {
        MixpanelEvent.clickEvent(EVENT_BACK_TO_CART)
            .withFunnelDefaults()
            .asClick()
            .track(context)
    }

    /**
     * Only the operation codes are attached here, unlike the full cart snapshot sent on page load.
     */
    override fun trackPaymentButton(operationCodes: List<String>) {
        MixpanelEvent.clickEvent(payment_button)
            .withFunnelDefaults()
            .listProperty("Cart Product Operation Code", operationCodes)
            .asClick()
            .track(context)
    }

    /**
     * Among the click events in this class, only this one also carries the checkout page property.
     */
    override fun trackPromoCodeChoose() {
        MixpanelEvent.clickEvent(promo_code_choose)
            .withFunnelDefaults()
            .withPage(PAGE_CHECKOUT)
            .asClick()
            .track(context)
    }

    override fun selectDeliveryAddress() {
        MixpanelEvent.clickEvent(EVENT_DELIVERY_ADDRESS)
            .withFunnelDefaults()
            .property("Button", "Select")
            .asClick()
            .track(context)
    }

    /**
     * Uses the same event name as selectDeliveryAddress; only the Button value differs, and the
     * view model picks it from whether a parcel shop was already selected.
     */
    override fun changeDeliveryAddress() {
        MixpanelEvent.clickEvent(EVENT_DELIVERY_ADDRESS)
            .withFunnelDefaults()
            .property("Button", "Change")
            .asClick()
            .track(context)
    }

    override fun changeWithdrawalPoint() {
        MixpanelEvent.clickEvent(EVENT_WITHDRAWAL_POINT)
            .withFunnelDefaults()
            .property("Button", "Change")
            .asClick()
            .track(context)
    }

    /**
     * These are the event and page names as sent to Mixpanel, so changing a value changes the
     * event that is recorded.
     */
    private companion object {
        const val EVENT_LOAD_CHECKOUT_PAGE = "Load Checkout Page"
        const val EVENT_BACK_TO_CART = "Back to Cart"
        const val EVENT_WITHDRAWAL_POINT = "Withdrawal point"
        const val EVENT_DELIVERY_ADDRESS = "Delivery Address"
        const val PAGE_CHECKOUT = "Checkout Page"
        const val payment_button = "Payment Button"
        const val promo_code_choose = "Promo Coda Choose"
    }
}
