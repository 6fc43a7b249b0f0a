/*
 * Maps the vouchers activity name to VouchersActivity for the router and lists the names this
 * mapper handles.
 */
package com.dornero.features.postsales.vouchers.route

import com.dornero.features.postsales.vouchers.presentation.VouchersActivity
import com.dornero.router.features.postsales.vouchers.VouchersActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Maps the vouchers page's name (the VouchersPage link) to VouchersActivity.
 */
object VouchersRoute : ActivityNameMapper<VouchersActivityName> {

    /**
     * The when has no else branch, so adding an enum entry fails compilation until it is mapped
     * here.
     */
    override fun getActivityClass(activityLink: ActivityLink<out VouchersActivityName>) =
        when (activityLink.activityName) {
            VouchersActivityName.Vouchers -> VouchersActivity::class.java
        }

    /**
     * Returns every enum entry, which matches the names that getActivityClass covers.
     */
    override fun getActivityNames() = VouchersActivityName.entries.toTypedArray()
}
