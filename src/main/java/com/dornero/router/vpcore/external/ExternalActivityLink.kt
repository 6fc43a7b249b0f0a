package com.dornero.router.vpcore.external

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Leaves the app for [parameter]: the router resolves it to [ExternalLinkActivity], which hands
 * the destination to the browser or the store.
 */
@Parcelize
data class ExternalActivityLink(override val parameter: ExternalDestination) : ActivityLink<ExternalActivityName> {
    override val activityName: ExternalActivityName
        get() = ExternalActivityName.External
}
