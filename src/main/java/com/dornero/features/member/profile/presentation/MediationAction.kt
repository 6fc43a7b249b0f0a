/*
 * Each call gives onNavigate a ChromeTabs destination carrying the injected url and the Mediation
 * menu item.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem

internal class MediationAction(
    private val url: String,
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ChromeTabs(url, ProfileMenuItem.Mediation))
    }
}
