/*
 * Payload carrying a site id with the old and new email addresses.
 */
package com.garrinia.features.userengagement.login.data.remote.model

import androidx.annotation.Keep

@Keep
data class ChangeActivationMailBody(
    val siteId: Int,
    val oldEmail: String,
    val newEmail: String
)
