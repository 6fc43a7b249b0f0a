package com.garrinia.business.operations.travel

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

/**
 * Opens the travel sale at [url]; the link is its own parameter.
 */
@Parcelize
data class TravelOperationParams(val url: String) : ActivityLink<TravelOperationParams.Name>, ParcelableParameter {

    override val activityName: Name
        get() = Name.TravelOperation

    override val parameter: ParcelableParameter
        get() = this

    enum class Name : ActivityName {
        TravelOperation
    }
}
