package com.dornero.address.common

import com.dornero.address.abstraction.dto.Address
import com.dornero.router.features.orderpipe.billingview.BillingFormData
import com.dornero.router.features.orderpipe.billingview.BillingViewResult

/**
 * This address as the billing result the billing form fills itself from (the billing address
 * picked in the billing address list). An address of the book carries no fiscal code, and
 * requires neither the fiscal code nor the name of a company.
 */
fun Address.toBillingView(): BillingViewResult = BillingViewResult.BillingSuccess(
    formData = BillingFormData(
        id = id,
        countryCode = countryCode,
        firstName = firstName,
        lastName = lastName,
        addressDetails = addressDetails,
        zipCode = zipCode,
        city = city,
        phone = phone,
        addressExtras = addressExtras,
        fiscalCode = null,
        companyName = companyName.ifEmpty { null }
    ),
    cifRequired = false,
    nameRequired = false,
    isCompany = false
)
