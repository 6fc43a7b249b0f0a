/*
 * Display model of one option, built by ProductOptionMapper; pricing may be null, which the cart
 * mapping turns into price 0.
 */
package com.dornero.productselection.presentation

import com.dornero.flashsales.core.entity.Pricing

data class OptionView(
    val id: String,
    val name: String,
    val quantityList: List<String>,
    val isInStock: Boolean,
    val pricing: Pricing?
)
