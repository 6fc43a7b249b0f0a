/*
 * Invoking this gives the callback an ActivityDestination joining PaymentMethodsPage with the
 * MyAccountPaymentMethods menu item, with no state of its own.
 */
package com.dornero.features.member.profile.presentation

import paymentmethods.PaymentMethodsPage
import profilemenu.ProfileMenuItem

internal class PaymentMethodsAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(PaymentMethodsPage, ProfileMenuItem.MyAccountPaymentMethods))
    }
}
