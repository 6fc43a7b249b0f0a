package com.dornero.flashsales.core.entity

import com.dornero.router.features.flashsales.DeliveryParameter
import com.dornero.router.features.flashsales.FlashSaleOrigin
import com.dornero.router.features.flashsales.ParameterCopier
import com.dornero.router.features.flashsales.PremiumInfo

/** The sale a product page belongs to, as the page's parts and its tracking read it. */
data class ProductsContainer(
    val saleId: String,
    val categoryId: String?,
    val type: String?,
    val title: String?,
    val saleLogoUrl: String?,
    val sale: Sale = Sale(saleId, FlashSaleOrigin.Brand, title.orEmpty(), title.orEmpty()),
    val product: Product = Product(null, null),
    val campaign: String? = null
) {
    data class Sale(val id: String, val origin: FlashSaleOrigin, val name: String, val sizeGuideName: String)

    data class Product(val deliveryParameter: DeliveryParameter?, val premiumInfo: PremiumInfo?)
}

/** Opens the product page of [productId] (the product family) in the sale that [info] describes. */
data class ProductDetailsParameter(
    val productId: String,
    val id: String,
    val info: ProductsContainer,
    val flashSale: FlashSale
) {
    data class FlashSale(val parameterCopier: ParameterCopier)
}
