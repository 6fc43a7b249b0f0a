/*
 * Each call sends onNavigate an ActivityDestination for the premium subscription page fixed to
 * PremiumPlan, tagged with the Premium menu item.
 */
package com.dornero.features.member.profile.presentation

import premium.PremiumSubscriptionPage
import premium.PremiumSubscriptionType
import profilemenu.ProfileMenuItem

internal class PremiumAction(
    private val onNavigate: (Destination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Destination.ActivityDestination(PremiumSubscriptionPage(PremiumSubscriptionType.PremiumPlan), ProfileMenuItem.Premium))
    }
}
