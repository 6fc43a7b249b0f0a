package com.dornero.router.features.orderpipe.confirmationview

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The confirmation screen's name. */
enum class ConfirmationActivityName : ActivityName {
    Confirmation
}

/** Opens the confirmation of the order [parameter] names (the payment page once paid). */
@Parcelize
data class ConfirmationPage(override val parameter: ConfirmationViewParameter) : ActivityLink<ConfirmationActivityName> {
    @IgnoredOnParcel
    override val activityName = ConfirmationActivityName.Confirmation
}
