package com.dornero.productselection.domain.entity

import com.dornero.flashsales.core.entity.Pricing

/** An option (size) of a product with the units left, as the options service sends it. */
data class ProductOption(
    val id: String,
    val name: String,
    val quantity: Int,
    val stockLabel: String?,
    val pricing: Pricing?
)
