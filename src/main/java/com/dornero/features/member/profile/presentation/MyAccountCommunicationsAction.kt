/*
 * Invoking this passes onNavigate an ActivityDestination for the account page set to
 * PAGE_COMMUNICATIONS, tagged MyAccountCommunications.
 */
package com.dornero.features.member.profile.presentation

import myaccount.MyAccountPage
import myaccount.MyAccountPageType
import profilemenu.ProfileMenuItem

internal class MyAccountCommunicationsAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(MyAccountPage(MyAccountPageType.PAGE_COMMUNICATIONS), ProfileMenuItem.MyAccountCommunications))
    }
}
