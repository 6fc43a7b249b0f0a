/*
 * Declares the link to the enter-operation screen. Its single enum constant names the activity,
 * the route carries operationId as its own parcelable parameter, and the companion object, acting
 * as the ActivityNameMapper, resolves that name to EnterOperationActivity.
 */
package com.garrinia.business.operations.pre.enter.operation

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import kotlinx.parcelize.Parcelize

enum class EnterOperationActivityName : ActivityName {
    EnterOperation
}

/**
 * Enters the sale [operationId] (EnterOperationActivity); the link is its own parameter and the
 * companion maps its name to the activity.
 */
@Parcelize
data class EnterOperationRoute(val operationId: Int) :
    AuthenticatedActivityLink<EnterOperationActivityName>, ParcelableParameter {

    override val activityName: EnterOperationActivityName
        get() = EnterOperationActivityName.EnterOperation

    /**
     * Returns the route itself, so the parcelled route is what EnterOperationActivity reads back
     * through requireParameter.
     */
    override val parameter: ParcelableParameter
        get() = this

    companion object : ActivityNameMapper<EnterOperationActivityName> {
        /**
         * Ignores the link it is given: the enum has one name, and it always opens the same
         * activity.
         */
        override fun getActivityClass(activityLink: ActivityLink<out EnterOperationActivityName>) =
            EnterOperationActivity::class.java

        override fun getActivityNames() = EnterOperationActivityName.values()
    }
}
