/*
 * Maps a sponsorship activity link to the activity class to start.
 */
package com.garrinia.features.userengagement.sponsorship.router

import com.dornero.router.features.userengagement.sponsorship.SponsorshipActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.userengagement.sponsorship.presentation.ui.SponsorshipActivity

object SponsorshipActivityRouter : ActivityNameMapper<SponsorshipActivityName> {

    /**
     * The when has no else branch, so adding a SponsorshipActivityName entry stops compiling until
     * it is mapped here.
     */
    override fun getActivityClass(activityLink: ActivityLink<out SponsorshipActivityName>) =
        when (activityLink.activityName) {
            SponsorshipActivityName.Sponsorship -> SponsorshipActivity::class.java
        }

    override fun getActivityNames() = SponsorshipActivityName.entries.toTypedArray()
}
