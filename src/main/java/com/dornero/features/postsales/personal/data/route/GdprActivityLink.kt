package com.dornero.features.postsales.personal.data.route

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the member's personal data (the member profile's "personal data" entry); the page needs a
 * logged-in member.
 */
@Parcelize
data object GdprActivityLink : AuthenticatedActivityLink<PersonalDataActivityName> {

    @IgnoredOnParcel
    override val activityName = PersonalDataActivityName.PersonalData

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null
}
