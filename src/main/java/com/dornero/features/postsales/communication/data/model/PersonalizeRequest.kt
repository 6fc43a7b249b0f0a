package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

/**
 * The personalization consent, accepted (true) or refused.
 */
@Keep
data class PersonalizeRequest(
    val status: Boolean
)
