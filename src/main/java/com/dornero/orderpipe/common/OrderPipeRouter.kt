package com.dornero.orderpipe.common

import android.content.Context
import android.content.Intent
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
 * page, the cart summary; [promotionsIntent] the promotions screen (PromotionActivity, which reads its extras).
 */
class OrderPipeRouter(private val router: Router) {
    fun createIntent(context: Context): Intent = router.createIntent(context, PurchaseRoute)

    fun promotionsIntent(
        context: Context,
        promotions: List<Promotion>,
        promoCodeEnabled: Boolean,
        configuration: PromotionConfigurationType,
    ): Intent = router.createIntent(context, PromotionsLink)
        .putExtra("promotionList", promotions.filterIsInstance<android.os.Parcelable>().toTypedArray())
        .putExtra("promoCodeEnabled", promoCodeEnabled)
        .putExtra("promotionConfiguration", configuration)

    /** The link of the promotions screen (PromotionActivityNameMapper). */
    private object PromotionsLink : ActivityLink<PromotionActivityTarget> {
        override val activityName = PromotionActivityTarget.PromotionActivity
        override val parameter: ParcelableParameter? = null
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }
}
