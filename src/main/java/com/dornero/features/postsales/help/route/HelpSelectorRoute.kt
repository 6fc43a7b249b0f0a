/*
 * Tells the router which activity opens for a help selector link. Each enum name maps to an
 * activity class through the when, and getActivityNames registers every entry.
 */
package com.dornero.features.postsales.help.route

import com.dornero.features.postsales.help.presentation.HelpSelectorActivity
import com.dornero.router.features.checkout.help.HelpSelectorActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Maps the help selector's name (the HelpSelectorPage link) to HelpSelectorActivity.
 */
internal object HelpSelectorRoute : ActivityNameMapper<HelpSelectorActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out HelpSelectorActivityName>) =
        when (activityLink.activityName) {
            // Used as an expression, the when must cover every enum entry, so a new name without a
            // branch does not compile.
            HelpSelectorActivityName.HelpSelector -> HelpSelectorActivity::class.java
        }

    override fun getActivityNames() = HelpSelectorActivityName.entries.toTypedArray()
}
