package com.dornero.router.features.userengagement.registration

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentName
import kotlinx.parcelize.Parcelize

/** The sign-up's redirection dialog (no mapper of the tree serves it). */
enum class RedirectionDialogName : FragmentName { REGISTRATION_REDIRECTION }

/** Asks for the dialog that sends the member to [url], saying [text]. */
@Parcelize
data class RedirectionDialogArgs(val text: String, val url: String) : FragmentLink<RedirectionDialogName>, ParcelableParameter {
    override val fragmentName: RedirectionDialogName get() = RedirectionDialogName.REGISTRATION_REDIRECTION
    override val parameter: ParcelableParameter get() = this
}
