package com.garrinia.features.userengagement.sponsorship.domain.model

/**
 * The member's sponsorship: the code a godchild enters at sign-up and the link the member shares.
 */
data class SponsorshipInfo(
    val code: String,
    val shareLink: String
)
