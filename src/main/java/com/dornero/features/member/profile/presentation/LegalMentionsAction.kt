/*
 * Each invocation passes onNavigate a ChromeTabs destination built from url and the LegalMentions
 * menu item.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem

internal class LegalMentionsAction(
    private val url: String,
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ChromeTabs(url, ProfileMenuItem.LegalMentions))
    }
}
