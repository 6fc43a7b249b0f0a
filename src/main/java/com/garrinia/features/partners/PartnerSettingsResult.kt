/*
 * Gson-kept shape of one partner setting, with policyLink still a plain string.
 */
package com.garrinia.features.partners

import androidx.annotation.Keep

@Keep
data class PartnerSettingsResult(
    val id: Int,
    val status: Boolean,
    val description: String,
    val policyLink: String,
    val policyLinkTitle: String,
    val title: String
)
