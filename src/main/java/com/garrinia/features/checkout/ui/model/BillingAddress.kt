/*
 * Holds a billing address that fulfils the shared Address contract and adds billing-only fields
 * for fiscal code, company name and a company-billing flag.
 */
package com.garrinia.features.checkout.ui.model

import com.dornero.orderpipe.abstraction.dto.Address

/**
 * addressExtras, fiscalCode and companyName may be null; every other field is required.
 */
data class BillingAddress(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val addressDetails: String,
    override val zipCode: String,
    override val city: String,
    override val phone: String,
    override val countryCode: String,
    override val addressExtras: String?,
    val fiscalCode: String?,
    val companyName: String?,
    val isCompanyBilling: Boolean,
) : Address
