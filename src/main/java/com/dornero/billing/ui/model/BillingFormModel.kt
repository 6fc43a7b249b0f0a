package com.dornero.billing.ui.model

/** The address the billing form was opened with (BillingActivity.fillAddressForm). */
data class BillingFormModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val addressDetails: String,
    val zipCode: String,
    val city: String,
    val phone: String,
    val addressExtras: String?,
    val countryCode: String
)
