/*
 * Opens the account page on its address section by sending onNavigate an ActivityDestination
 * tagged with the MyAccountAddressBook menu item.
 */
package com.dornero.features.member.profile.presentation

import myaccount.MyAccountPage
import myaccount.MyAccountPageType
import profilemenu.ProfileMenuItem

internal class MyAccountAddressBookAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(MyAccountPage(MyAccountPageType.PAGE_ADDRESS), ProfileMenuItem.MyAccountAddressBook))
    }
}
