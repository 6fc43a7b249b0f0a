package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the dialog of a black-listed account, which cannot log in.
 */
@Parcelize
object AccountBlackListedLink : FragmentLink<LoginFragmentName> {
    override val fragmentName: LoginFragmentName
        get() = LoginFragmentName.AccountBlackListedDialog

    override val parameter: ParcelableParameter?
        get() = null
}
