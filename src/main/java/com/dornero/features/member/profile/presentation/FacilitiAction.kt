/*
 * Each call builds a FacilitiDestination from the constructor url plus the Faciliti menu item and
 * forwards it.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem

internal class FacilitiAction(
    private val url: String,
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.FacilitiDestination(url, ProfileMenuItem.Faciliti))
    }
}
