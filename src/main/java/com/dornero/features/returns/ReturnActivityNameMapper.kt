/*
 * Resolves each ReturnActivityType carried by an ActivityLink to the Activity class that opens for
 * it. It also lists every type it can resolve, so the router can match links to this mapper.
 */
package com.dornero.features.returns

import android.app.Activity

import com.dornero.features.returns.regain.RegainReturnActivity
import com.dornero.features.returns.returns.ui.common.activity.ReturnOrderActivity
import com.dornero.features.returns.returnsrevamp.ui.common.activity.RevampReturnOrderActivity
import com.dornero.router.features.orders.returns.ReturnActivityType
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

object ReturnActivityNameMapper : ActivityNameMapper<ReturnActivityType> {

    /**
     * Computed once, so getActivityNames hands back the same array each time instead of the fresh
     * copy that values() builds on every call.
     */
    private val ACTIVITY_TYPES = ReturnActivityType.values()

    override fun getActivityClass(activityLink: ActivityLink<out ReturnActivityType>): Class<out Activity> {
        // The when has no else branch, so it must cover every ReturnActivityType constant; a new
        // constant will not compile until it gets a class here.
        return when (activityLink.activityName) {
            ReturnActivityType.RevampReturnOrderActivity -> RevampReturnOrderActivity::class.java
            ReturnActivityType.RegainReturnActivity -> RegainReturnActivity::class.java
            ReturnActivityType.ReturnOrderActivity -> ReturnOrderActivity::class.java
        }
    }

    override fun getActivityNames(): Array<ReturnActivityType> {
        return ACTIVITY_TYPES
    }
}
