/*
 * Marks every BrandsActivityName as handled and maps each one to its activity class.
 */
package com.dornero.features.postsales.brands.route

import com.dornero.features.postsales.brands.ui.presentation.BrandsAlertActivity
import com.dornero.router.features.postsales.brands.BrandsActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * The brand alerts' screens (FavoritesPage opens BrandsAlertActivity).
 */
internal object BrandsRouteProvider : ActivityNameMapper<BrandsActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out BrandsActivityName>) =
        when (activityLink.activityName) {
            // With no else branch, a new BrandsActivityName entry does not compile until it is
            // mapped here.
            BrandsActivityName.BrandsAlert -> BrandsAlertActivity::class.java
        }

    override fun getActivityNames() = BrandsActivityName.entries.toTypedArray()
}
