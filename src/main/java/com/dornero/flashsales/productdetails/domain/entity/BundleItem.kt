package com.dornero.flashsales.productdetails.domain.entity

/**
 * A product of a bundle, as the bundle service answers it: its options (sizes) to pick from, the one picked, and
 * whether it was left unpicked when the member tried to add the bundle.
 */
data class BundleItem(
    val productId: String,
    val name: String,
    val options: List<BundleOption>,
    val selectedOption: BundleOption? = null,
    val unselected: Boolean = false
)

data class BundleOption(val id: String, val label: String)
