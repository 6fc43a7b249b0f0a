package com.dornero.flashsales.productdetails.domain.entity

/** A sale's bundle as the bundle service answers it: its price now, what its products cost apart, and its products. */
data class BundleContent(val price: String?, val retailPrice: String?, val items: List<BundleItem>)

/**
 * A product of a bundle: its options (sizes) to pick from, the one picked, and whether it was left unpicked when the
 * member tried to add the bundle.
 */
data class BundleItem(
    val productId: String,
    val name: String,
    val options: List<BundleOption>,
    val selectedOption: BundleOption? = null,
    val unselected: Boolean = false
)

data class BundleOption(val id: String, val label: String)
