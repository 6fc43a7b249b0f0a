package com.garrinia.features.checkout.abstraction.dto

/** What the checkout's answer says of billing and the fiscal code (CheckoutViewStateMapper, CheckoutSuccessStateMapper): the members they read. */
data class CheckoutMetadata(
    val isFiscalCodeMandatory: Boolean,
    val isFiscalCodeValid: Boolean,
    val billingRequested: Boolean,
    val billingEditable: Boolean,
    val isFiscalCodeEditable: Boolean,
    val isCompanyNameEditable: Boolean,
)
