/*
 * A single parameterless link to the privacy policy screen, also reachable as
 * MiscRoutes.PRIVACY_POLICY.
 */
package com.dornero.router.features.misc

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the privacy policy.
 */
@Parcelize
object PrivacyPolicyActivityLink : ActivityLink<MiscActivityName> {
    /**
     * Always PrivacyPolicy, which sets this link apart from MiscRoutes.
     */
    override val activityName: MiscActivityName
        get() = MiscActivityName.PrivacyPolicy

    /**
     * Null, as the screen takes no route parameter.
     */
    override val parameter: ParcelableParameter?
        get() = null
}
