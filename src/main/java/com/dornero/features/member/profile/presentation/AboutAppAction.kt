/*
 * Invoking this function object sends the callback an ActivityDestination that pairs AboutAppPage
 * with the AboutApp menu item.
 */
package com.dornero.features.member.profile.presentation

import aboutapp.AboutAppPage
import profilemenu.ProfileMenuItem

internal class AboutAppAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(AboutAppPage, ProfileMenuItem.AboutApp))
    }
}
