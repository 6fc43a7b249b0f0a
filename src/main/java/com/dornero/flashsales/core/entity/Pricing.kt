package com.dornero.flashsales.core.entity

/** A product's or an option's price, its crossed-out retail price, the discount rate and the payment offers. */
data class Pricing(
    val price: Price,
    val retailPrice: Price?,
    val discount: Int?,
    val payment: Payment?,
    val multiPayment: MultiPayment?
)

data class Price(val value: Float, val formattedValue: String)

/** A picture drawn over the product's first image (e.g. "New"). */
data class Picto(val url: String)

/** The discount and retail price texts of a [Pricing]. */
object DiscountFormatter {
    fun format(pricing: Pricing): String? = pricing.discount?.takeIf { it > 0 }?.let { "-$it%" }

    fun formatRetailPrice(pricing: Pricing): String? = pricing.retailPrice?.formattedValue
}
