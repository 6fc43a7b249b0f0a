package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the dialog of a deactivated account: the member activates the account of [email] again.
 */
@Parcelize
data class SignUpWithEmailLink(val email: String) : FragmentLink<LoginFragmentName> {
    override val fragmentName: LoginFragmentName
        get() = LoginFragmentName.AccountDeactivatedDialog

    override val parameter: ParcelableParameter
        get() = AccountNotActivatedParameter(email)
}
