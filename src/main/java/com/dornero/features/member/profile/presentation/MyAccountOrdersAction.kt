/*
 * Sends onNavigate an ActivityDestination for the account page in PAGE_ORDERS mode, paired with
 * the MyAccountOrders menu item.
 */
package com.dornero.features.member.profile.presentation

import myaccount.MyAccountPage
import myaccount.MyAccountPageType
import profilemenu.ProfileMenuItem

internal class MyAccountOrdersAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(MyAccountPage(MyAccountPageType.PAGE_ORDERS), ProfileMenuItem.MyAccountOrders))
    }
}
