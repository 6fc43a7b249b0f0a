/*
 * Forwards a ChromeTabs destination made from the constructor url and the TrustedShop menu item to
 * onNavigate.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem

internal class TrustedShopAction(
    private val url: String,
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ChromeTabs(url, ProfileMenuItem.TrustedShop))
    }
}
