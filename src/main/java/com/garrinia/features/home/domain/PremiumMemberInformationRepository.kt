/*
 * Exposes premium member information as a BooleanFlow whose emitted value is nullable.
 */
package com.garrinia.features.home.domain

import flow.BooleanFlow
import model.PremiumMemberInformation

interface PremiumMemberInformationRepository {
    fun getPremiumMemberInformation(): BooleanFlow<PremiumMemberInformation?>
}
