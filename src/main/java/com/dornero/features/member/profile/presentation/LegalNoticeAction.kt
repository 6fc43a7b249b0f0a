/*
 * Invoking this sends onNavigate an ActivityDestination that joins LegalNoticePage with the
 * LegalNotice menu item, with no other state involved.
 */
package com.dornero.features.member.profile.presentation

import legalnotice.LegalNoticePage
import profilemenu.ProfileMenuItem

internal class LegalNoticeAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(LegalNoticePage, ProfileMenuItem.LegalNotice))
    }
}
