/*
 * Maps each marketplace activity link to the activity class that opens it, and lists the names
 * this mapper answers for, built from the enum's entries so none is left out.
 */
package com.garrinia.marketplace.route

import com.dornero.router.features.marketplace.MarketplaceActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.marketplace.order.details.MktOrderDetailsActivity

/** A marketplace order's details link opens MktOrderDetailsActivity. */
object MarketplaceActivityNameMapper : ActivityNameMapper<MarketplaceActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out MarketplaceActivityName>) =
        when (activityLink.activityName) {
            // The when is used as a value, so it must cover every MarketplaceActivityName; a new
            // entry without a branch here fails to compile.
            MarketplaceActivityName.MktOrderDetails -> MktOrderDetailsActivity::class.java
        }

    override fun getActivityNames() = MarketplaceActivityName.entries.toTypedArray()
}
