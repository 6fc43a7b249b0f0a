/*
 * Each call sends onNavigate an ActivityDestination that pairs VouchersPage with the Vouchers menu
 * item, and the action keeps no state.
 */
package com.dornero.features.member.profile.presentation

import profilemenu.ProfileMenuItem
import vouchers.VouchersPage

internal class VouchersAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(VouchersPage, ProfileMenuItem.Vouchers))
    }
}
