package com.dornero.router.features.checkout.help

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the help selector (FAQ, contact form, chat) with [parameter].
 */
@Parcelize
data class HelpSelectorPage(override val parameter: HelpSelectorParams) : ActivityLink<HelpSelectorActivityName> {

    @IgnoredOnParcel
    override val activityName = HelpSelectorActivityName.HelpSelector
}
