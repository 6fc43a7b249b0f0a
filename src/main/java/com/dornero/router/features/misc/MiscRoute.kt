/*
 * Links to the legal terms screen, where MiscRouteParams names which terms to show.
 */
package com.dornero.router.features.misc

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the legal terms that [parameter] names.
 */
@Parcelize
data class MiscRoute(override val parameter: MiscRouteParams) : ActivityLink<MiscActivityName> {
    /**
     * The target stays LegalTerms whatever argument the parameter holds.
     */
    override val activityName: MiscActivityName
        get() = MiscActivityName.LegalTerms
}
