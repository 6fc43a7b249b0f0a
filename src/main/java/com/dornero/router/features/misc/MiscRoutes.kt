/*
 * A single link to the legal terms with no parameter, which also gives access to the privacy
 * policy link through PRIVACY_POLICY.
 */
package com.dornero.router.features.misc

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the legal terms; [PRIVACY_POLICY] opens the privacy policy.
 */
@Parcelize
object MiscRoutes : ActivityLink<MiscActivityName> {
    override val activityName: MiscActivityName
        get() = MiscActivityName.LegalTerms

    /**
     * Null, so the screen gets no route parameter.
     */
    override val parameter: ParcelableParameter?
        get() = null

    /**
     * Refers to the PrivacyPolicyActivityLink object itself and is kept out of the parcel.
     */
    @IgnoredOnParcel
    val PRIVACY_POLICY: ActivityLink<MiscActivityName> = PrivacyPolicyActivityLink
}
