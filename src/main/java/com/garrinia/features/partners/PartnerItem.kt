/*
 * Partner entry with its policy link parsed as a Uri; isActive defaults to true.
 */
package com.garrinia.features.partners

import android.net.Uri

data class PartnerItem(
    val id: Int,
    val status: Boolean,
    val description: String,
    val policyLink: Uri,
    val policyLinkTitle: String,
    val title: String,
    val isActive: Boolean = true
)
