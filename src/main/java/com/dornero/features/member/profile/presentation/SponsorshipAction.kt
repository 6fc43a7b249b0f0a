/*
 * Sends an ActivityDestination for a SponsorshipPage built with a null argument, tagged with the
 * Sponsorship menu item.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem
import sponsorship.SponsorshipPage

internal class SponsorshipAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(SponsorshipPage(null), ProfileMenuItem.Sponsorship))
    }
}
