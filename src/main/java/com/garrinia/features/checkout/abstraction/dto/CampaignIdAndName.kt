package com.garrinia.features.checkout.abstraction.dto

/** A campaign whose conditions the checkout links to (CheckoutFragment.renderVbiTerms). */
data class CampaignIdAndName(
    val campaignId: String,
    val campaignName: String,
)
