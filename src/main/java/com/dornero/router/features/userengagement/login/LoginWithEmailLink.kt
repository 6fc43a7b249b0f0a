package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the dialog of an account not activated yet: the member resends the activation mail or
 * changes the [email] it goes to.
 */
@Parcelize
data class LoginWithEmailLink(val email: String) : FragmentLink<LoginFragmentName> {
    override val fragmentName: LoginFragmentName
        get() = LoginFragmentName.AccountNotActivatedDialog

    override val parameter: ParcelableParameter
        get() = AccountNotActivatedParameter(email)
}
