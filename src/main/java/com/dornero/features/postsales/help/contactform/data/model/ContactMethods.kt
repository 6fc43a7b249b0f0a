/*
 * Describes one contact platform: its name, whether it is enabled, and its detail strings.
 */
package com.dornero.features.postsales.help.contactform.data.model

import androidx.annotation.Keep

@Keep
data class ContactMethods(
    val platformName: String,
    val enabled: Boolean,
    val details: List<String>
)
