package com.garrinia.marketplace.productsheet.model

/** One model the member can pick among the product's alternatives (a size, a colour). */
data class AlternativeProduct(val label: String)
