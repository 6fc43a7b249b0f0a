package com.dornero.router.features.userengagement.registration

import com.dornero.router.features.userengagement.FacebookLoginData
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the registration form for the Facebook account [facebookLoginData], which has no member
 * account yet; [fromFacebook] tells the form the sign-up comes from Facebook.
 */
@Parcelize
data class RegistrationActivityLink(
    val facebookLoginData: FacebookLoginData,
    val fromFacebook: Boolean
) : ActivityLink<RegistrationActivityName> {
    override val activityName: RegistrationActivityName
        get() = RegistrationActivityName.RegistrationActivity

    override val parameter: ParcelableParameter
        get() = facebookLoginData
}

/** The title and text of the registration's message dialog. */
@Parcelize
data class RegistrationDialogParameter(val title: String, val body: String) : ParcelableParameter

/**
 * Opens the registration's message dialog with [title] and [body].
 */
@Parcelize
data class RegistrationDialogLink(val title: String, val body: String) : FragmentLink<RegistrationFragments> {
    override val fragmentName: RegistrationFragments
        get() = RegistrationFragments.RegistrationConfirmationDialogFragment

    override val parameter: ParcelableParameter
        get() = RegistrationDialogParameter(title, body)
}
