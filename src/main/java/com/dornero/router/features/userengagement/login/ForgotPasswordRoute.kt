/*
 * Opens the login screen's ForgottenPasswordDialog, with ForgotPasswordArgs as the parameter the
 * dialog receives.
 */
package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the forgotten password dialog.
 */
@Parcelize
data class ForgotPasswordRoute(override val parameter: ForgotPasswordArgs) : FragmentLink<LoginFragmentName> {
    override val fragmentName: LoginFragmentName
        get() = LoginFragmentName.ForgottenPasswordDialog
}
