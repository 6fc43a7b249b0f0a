/*
 * Payload pairing a site id with the email address to remind.
 */
package com.garrinia.features.userengagement.login.data.remote.model

import androidx.annotation.Keep

@Keep
data class RemindPasswordBody(
    val siteId: Int,
    val email: String
)
