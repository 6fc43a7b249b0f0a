package com.dornero.router.features.orderpipe.billingview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The billing address form's fields, handed between the billing screens (the billing form fills
 * itself from them); a null fiscal code or company name leaves that field as it is.
 */
@Parcelize
data class BillingFormData(
    val id: String,
    val countryCode: String,
    val firstName: String,
    val lastName: String,
    val addressDetails: String,
    val zipCode: String,
    val city: String,
    val phone: String,
    val addressExtras: String?,
    val fiscalCode: String?,
    val companyName: String?
) : Parcelable
