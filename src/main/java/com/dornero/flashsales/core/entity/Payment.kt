package com.dornero.flashsales.core.entity

import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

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

/** A payment offer as the product page shows it (and the multi-payment sheet, under the names it reads). */
@Parcelize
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
) : Parcelable {
    /** The provider named by [paymentMode]; one without an icon of its own is [PaymentProvider.OTHER]. */
    val provider: PaymentProvider
        get() = PaymentProvider.values().find { it.name.equals(paymentMode, ignoreCase = true) } ?: PaymentProvider.OTHER
    val providerName: String? get() = paymentMode
    val title: String get() = brandUrl
    val brandText: String? get() = banner
    val summary: String get() = description
    val installments: List<InstallmentParameter> get() = additionalPaymentTexts
}

/** The payment offers of a product, which the multi-payment sheet is given in its arguments. */
@Parcelize
data class MultiPaymentInfo(val info: String, val payments: List<PaymentInfo>) : ParcelableParameter

@Parcelize
data class InstallmentParameter(
    val installmentLogoUrl: String,
    val installmentCostText: String,
    val installmentTitle: String,
    val isAdditional: Boolean,
    val additionalPaymentText: String,
    val multipleInstallmentPayment: List<MultipleInstallmentPayment>,
    val totalPayment: MultipleInstallmentPayment?,
    val annualPercentageRate: String
) : Parcelable {
    val name: String get() = installmentTitle
    val payment: List<MultipleInstallmentPayment> get() = multipleInstallmentPayment
    val total: MultipleInstallmentPayment? get() = totalPayment
}

@Parcelize
data class MultipleInstallmentPayment(val title: String, val cost: String) : Parcelable {
    val name: String get() = title
    val value: String get() = cost
}

/** A tax line of the product page (e.g. the eco-participation). */
data class TaxInfo(val label: String, val title: String, val content: String)
