package com.garrinia.features.partners

import androidx.annotation.Keep

/**
 * One partner's setting as the member sends it: [enabled] opts the member in to [partnerId].
 */
@Keep
data class PartnerSettings(
    val partnerId: Int,
    val enabled: Boolean
)
