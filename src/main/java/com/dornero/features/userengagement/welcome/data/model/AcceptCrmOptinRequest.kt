package com.dornero.features.userengagement.welcome.data.model

import androidx.annotation.Keep

/**
 * Body of acceptCrmOptin: the member's answer to the CRM opt-in pop-in, for the site they use.
 */
@Keep
data class AcceptCrmOptinRequest(
    val siteId: Int,
    val optIn: Boolean
)
