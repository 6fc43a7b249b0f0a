package com.dornero.orderpipe.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dornero.billing.ui.BillingActivity
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.checkout.help.HelpSelectorOrigin
import com.dornero.router.features.checkout.help.HelpSelectorPage
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.router.features.orderpipe.billingview.BillingViewResult
import com.dornero.router.features.pickuppoint.PickUpPointRoute
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import android.os.Parcel
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.router.features.orderpipe.promotionsview.PromotionActivityTarget
import com.dornero.router.features.orderpipe.promotionsview.PromotionConfigurationType
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.garrinia.features.purchase.route.PurchaseRoute

/**
 * The order pipe's ways: [createIntent] opens the order pipe (PurchaseActivity, the purchase route) on its first
 * page, the cart summary; [promotionsIntent] the promotions screen (PromotionActivity, which reads its extras);
 * the checkout's ways (CheckoutFragment): the checkout address list, the pick-up points, the help and the billing form.
 */
class OrderPipeRouter(private val router: Router) {
    fun createIntent(context: Context): Intent = router.createIntent(context, PurchaseRoute)

    fun promotionsIntent(
        context: Context,
        promotions: List<Promotion>,
        promoCodeEnabled: Boolean,
        configuration: PromotionConfigurationType = PromotionConfigurationType.CHECKOUT,
    ): Intent = router.createIntent(context, PromotionsLink)
        .putExtra("promotionList", promotions.filterIsInstance<android.os.Parcelable>().toTypedArray())
        .putExtra("promoCodeEnabled", promoCodeEnabled)
        .putExtra("promotionConfiguration", configuration)

    /** The link of the promotions screen (PromotionActivityNameMapper). */
    /** The checkout address list (AddressListActivity, CHECKOUT), [addressId] the address delivered to. */
    fun addressSelectionIntent(
        activity: Activity,
        isPickup: Boolean,
        addressId: String,
        isEdit: Boolean,
        carrierIds: List<String>,
    ): Intent = AddressIntentBuilder(activity)
        .buildAddressSelectionIntent(activity, AddressConfigurationType.CHECKOUT, isPickup || !isEdit, addressId)

    /** The pick-up points near the address given (PickUpPointActivity), of [carrierIds]. */
    fun pickupPointIntent(
        activity: Activity,
        address: String,
        zipCode: String,
        countryCode: String,
        carrierIds: List<String>,
    ): Intent = router.createIntent(activity, PickUpPointRoute(address, zipCode, countryCode, carrierIds))

    /** The help of the order pipe (its guarantees' link). */
    fun guaranteesIntent(activity: Activity): Intent =
        router.createIntent(activity, HelpSelectorPage(HelpSelectorParams(HelpSelectorOrigin.ORDER_PIPE)))

    /** The billing form (BillingActivity, started for a result) over the billing given. */
    fun billingIntent(activity: Activity, billing: BillingViewResult): Intent =
        RouteBundles.putParameter(Intent(activity, BillingActivity::class.java), billing)

    private object PromotionsLink : ActivityLink<PromotionActivityTarget> {
        override val activityName = PromotionActivityTarget.PromotionActivity
        override val parameter: ParcelableParameter? = null
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }
}
