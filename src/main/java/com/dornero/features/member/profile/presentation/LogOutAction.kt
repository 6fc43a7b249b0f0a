/*
 * Sends an ActivityDestination for a new HomeLink tagged LogOut; this action only builds and
 * forwards that destination.
 */
package com.dornero.features.member.profile.presentation

import home.HomeLink
import profilemenu.ProfileMenuItem

internal class LogOutAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(HomeLink(), ProfileMenuItem.LogOut))
    }
}
