/*
 * Each invocation hands onNavigate a ChromeTabs destination built from the injected url and the
 * SearchEngineHelp menu item.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem

internal class SearchEngineHelpAction(
    private val url:String,
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ChromeTabs(url, ProfileMenuItem.SearchEngineHelp))
    }
}
