package com.garrinia.features.home.ui.singlehome.oneday

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

/**
 * Opens the list of the day's sales (OneDayListActivity); it takes no parameter.
 */
@Parcelize
data object OneDayLink : ActivityLink<OneDayLink.Name> {

    override val activityName: Name
        get() = Name.OneDayList

    override val parameter: ParcelableParameter?
        get() = null

    enum class Name : ActivityName {
        OneDayList
    }
}
