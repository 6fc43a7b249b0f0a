/*
 * Forwards a ChromeTabs destination holding the given url and the LeClub menu item to the
 * navigation callback.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem

internal class LeClubAction(
    private val url: String,
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ChromeTabs(url, ProfileMenuItem.LeClub))
    }
}
