/*
 * On invocation, wraps the injected url in a ChromeTabs destination tagged
 * DorneroOffersInformation and passes it to onNavigate.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem

internal class DorneroOffersInformationAction(
    private val url: String,
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ChromeTabs(url, ProfileMenuItem.DorneroOffersInformation))
    }
}
