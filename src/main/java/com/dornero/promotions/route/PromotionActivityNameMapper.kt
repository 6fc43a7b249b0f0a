/*
 * Resolves router activity links whose names are PromotionActivityTarget values to the promotions
 * screen class. It also reports every such target name to the router.
 */
package com.dornero.promotions.route

import android.app.Activity

import com.dornero.promotions.ui.PromotionActivity
import com.dornero.router.features.orderpipe.promotionsview.PromotionActivityTarget
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

object PromotionActivityNameMapper : ActivityNameMapper<PromotionActivityTarget> {
    /**
     * Cached once, because each values() call builds a new array, so every caller gets this same
     * instance.
     */
    private val VALUES: Array<PromotionActivityTarget> = PromotionActivityTarget.values()

    override fun getActivityClass(activityLink: ActivityLink<out PromotionActivityTarget>): Class<out Activity> {
        return when (activityLink.activityName) {
            PromotionActivityTarget.PromotionActivity -> PromotionActivity::class.java
        }
    }

    override fun getActivityNames(): Array<PromotionActivityTarget> = VALUES
}
