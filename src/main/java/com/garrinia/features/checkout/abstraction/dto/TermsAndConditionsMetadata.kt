package com.garrinia.features.checkout.abstraction.dto

/** Which terms the checkout shows (CheckoutFragment.renderTerms, CheckoutViewStateMapper): the members they read. */
data class TermsAndConditionsMetadata(
    val generalTermsAndConditionsVisible: Boolean,
    val vbiTermsAndConditionsVisible: Boolean,
    val vbiTermsAndConditions: List<CampaignIdAndName>?,
)
