package com.dornero.router.features.flashsales

/** The sale's own data that a product page copies into the legacy cart's product. */
data class ParameterCopier(
    val id: String,
    val reference: Int,
    val description: String?,
    val name: String,
    val categoryId: Int,
    val subCategoryId: Int,
    val origin: FlashSaleOrigin,
    val isExclusive: Boolean,
    val siteId: Int
)

/** The fixed delivery price of a sale's products, where it has one. */
data class DeliveryParameter(val price: String)

/** The premium members' message of a sale. */
data class PremiumInfo(val message: String)

/** The products a product page can swipe through, [currentProductId] first shown. */
data class ProductsParameter(
    val saleId: String,
    val categoryId: String?,
    val type: String?,
    val title: String?,
    val currentProductId: String,
    val isLoaded: Boolean,
    val productIds: List<String>
)
