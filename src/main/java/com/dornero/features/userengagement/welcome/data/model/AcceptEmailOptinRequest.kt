package com.dornero.features.userengagement.welcome.data.model

import androidx.annotation.Keep

/**
 * Body of acceptEmailOptin: the email frequency the member chose.
 */
@Keep
data class AcceptEmailOptinRequest(
    val frequency: EmailOptInFrequency
)
