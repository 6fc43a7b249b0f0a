package com.garrinia.features.userengagement.sponsorship.data.entity

import androidx.annotation.Keep

/**
 * The member's sponsorship code and share link, as the data layer reads them.
 */
@Keep
data class SponsorshipInfoEntity(
    val code: String,
    val shareLink: String
)
