/*
 * A link to the blocked-account dialog: its fragmentName picks AccountBlockedDialog, and its
 * parameter is always null, so the link carries no data.
 */
package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the dialog of a blocked account.
 */
@Parcelize
object LoginAlternateLink : FragmentLink<LoginFragmentName> {
    override val fragmentName: LoginFragmentName
        get() = LoginFragmentName.AccountBlockedDialog

    override val parameter: ParcelableParameter?
        get() = null
}
