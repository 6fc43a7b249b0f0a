package com.dornero.flashsales.productdetails.domain.entity

import com.dornero.flashsales.core.entity.Picto
import com.dornero.flashsales.core.entity.Pricing

/** A flash-sale product as the product details service sends it. */
data class ProductDetails(
    val id: String,
    val name: String,
    val medias: List<ProductMedia>,
    val brand: String?,
    val seller: ProductSeller,
    val pricing: Pricing,
    val crossSell: CrossSell?,
    val otherProducts: List<Product>,
    val htmlDatasheet: String?,
    val selection: Selection,
    val picto: Picto?,
    val taxes: List<Tax>?,
    val sizeGuide: SizeGuide?
)

data class ProductMedia(val url: String)

data class ProductSeller(val name: String?)

/** The options (sizes) of a product and the stock of each. */
data class Selection(val options: List<Option>)

data class Option(
    val id: String,
    val quantity: Int,
    val name: String,
    val pricing: Pricing
)

/** Another product of the sale, as a thumbnail. */
data class Product(
    val itemId: String,
    val pricing: Pricing,
    val mediaUrl: String,
    val title: String
)

data class CrossSell(val items: List<Product>)

data class SizeGuide(val url: String)
