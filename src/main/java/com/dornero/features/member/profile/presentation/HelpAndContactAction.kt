/*
 * Opens the help selector from the profile menu by handing onNavigate an ActivityDestination
 * tagged HelpAndContact.
 */
package com.dornero.features.member.profile.presentation

import com.dornero.router.features.checkout.help.HelpSelectorOrigin
import helpselector.HelpSelectorPage
import helpselector.HelpSelectorParams
import profilemenu.ProfileMenuItem

internal class HelpAndContactAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The page's params fix the origin to TAB_BAR_HELP and turn contact on, so every call
        // sends the same request.
        onNavigate(
            Destination.ActivityDestination(
                HelpSelectorPage(HelpSelectorParams(HelpSelectorOrigin.TAB_BAR_HELP, isContactEnabled = true)),
                ProfileMenuItem.HelpAndContact,
            ),
        )
    }
}
