package com.dornero.flashsales.core.entity

/** A payment offer of a product (e.g. pay in instalments), as the product details service sends it. */
data class Payment(
    val label: String?,
    val title: String?,
    val brandText: String?,
    val cartText: String?,
    val installments: List<Installment>?,
    val providerLogo: String?,
    val summary: String?,
    val providerName: String?,
    val legalText: String?,
    val noticeSheetUrl: String?
)

data class MultiPayment(val label: String?, val payments: List<Payment>?)

data class Installment(
    val label: String?,
    val costText: String?,
    val name: String,
    val mensualityCount: Boolean,
    val payment: List<InstallmentPayment>?,
    val total: Total?,
    val annualPercentageRate: String?
)

data class InstallmentPayment(val name: String, val value: String)

data class Total(val name: String, val value: String)

/** A payment offer as the product page shows it. */
data class PaymentInfo(
    val logoUrl: String,
    val brandUrl: String,
    val banner: String?,
    val cartText: String?,
    val additionalPaymentTexts: List<InstallmentParameter>,
    val thumbnailUrl: String?,
    val description: String,
    val paymentMode: String?,
    val legalText: String?,
    val noticeSheetUrl: String?
)

data class MultiPaymentInfo(val info: String, val payments: List<PaymentInfo>)

data class InstallmentParameter(
    val installmentLogoUrl: String,
    val installmentCostText: String,
    val installmentTitle: String,
    val isAdditional: Boolean,
    val additionalPaymentText: String,
    val multipleInstallmentPayment: List<MultipleInstallmentPayment>,
    val totalPayment: MultipleInstallmentPayment?,
    val annualPercentageRate: String
)

data class MultipleInstallmentPayment(val title: String, val cost: String)

/** A tax line of the product page (e.g. the eco-participation). */
data class TaxInfo(val label: String, val title: String, val content: String)
