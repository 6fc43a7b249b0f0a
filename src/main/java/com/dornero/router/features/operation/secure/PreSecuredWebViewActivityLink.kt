package com.dornero.router.features.operation.secure

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the secured web view loader for the parameter's URL.
 */
@Parcelize
data class PreSecuredWebViewActivityLink(override val parameter: PreSecuredWebViewParameter) :
    ActivityLink<PreSecuredWebViewActivityName> {
    override val activityName: PreSecuredWebViewActivityName
        get() = PreSecuredWebViewActivityName.PRE_SECURED_WEB_VIEW
}
