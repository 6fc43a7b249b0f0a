package com.dornero.router.features.initui

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

enum class InitUIActivityName : ActivityName {
    InitActivity
}

/**
 * Opens the start-up screen, which loads what the app needs before anything else is shown.
 */
@Parcelize
data object InitUIActivityLink : ActivityLink<InitUIActivityName> {
    override val activityName: InitUIActivityName
        get() = InitUIActivityName.InitActivity

    override val parameter: ParcelableParameter?
        get() = null
}
