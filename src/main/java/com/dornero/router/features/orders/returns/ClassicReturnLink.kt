/*
 * Links to the classic return screen, carrying the ClassicReturnRequest that the flow starts from.
 */
package com.dornero.router.features.orders.returns

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the classic return flow (ReturnOrderActivity) for [parameter].
 */
@Parcelize
data class ClassicReturnLink(override val parameter: ClassicReturnRequest) : ActivityLink<ReturnActivityType> {
    /**
     * Of ReturnActivityType's three screens, this link always targets ReturnOrderActivity.
     */
    override val activityName: ReturnActivityType
        get() = ReturnActivityType.ReturnOrderActivity
}
