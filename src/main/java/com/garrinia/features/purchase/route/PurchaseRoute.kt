package com.garrinia.features.purchase.route

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.purchase.PurchaseActivity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

enum class PurchaseActivityName : ActivityName {
    Purchase
}

/**
 * Opens the cart the member is to pay (PurchaseActivity), for a member only; the link and its mapper are one object.
 */
@Parcelize
data object PurchaseRoute : AuthenticatedActivityLink<PurchaseActivityName>, ActivityNameMapper<PurchaseActivityName> {

    @IgnoredOnParcel
    override val activityName = PurchaseActivityName.Purchase

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null

    override fun getActivityClass(activityLink: ActivityLink<out PurchaseActivityName>) = PurchaseActivity::class.java

    override fun getActivityNames() = PurchaseActivityName.values()
}
