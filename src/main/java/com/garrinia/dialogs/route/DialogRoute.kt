package com.garrinia.dialogs.route

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.dialogs.DialogActivity
import kotlinx.parcelize.Parcelize

enum class DialogActivityName : ActivityName {
    DialogActivity
}

/**
 * Opens DialogActivity, which shows [title] and [message] with a Close button. The link is its own
 * parameter; the companion maps the link's name to the activity.
 */
@Parcelize
data class DialogRoute(
    val title: String?,
    val message: String?
) : ActivityLink<DialogActivityName>, ParcelableParameter {

    override val activityName: DialogActivityName
        get() = DialogActivityName.DialogActivity

    override val parameter: ParcelableParameter
        get() = this

    companion object : ActivityNameMapper<DialogActivityName> {
        override fun getActivityClass(activityLink: ActivityLink<out DialogActivityName>) = DialogActivity::class.java

        override fun getActivityNames() = DialogActivityName.values()
    }
}
