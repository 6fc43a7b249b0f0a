package com.garrinia.features.cart

import com.dornero.legacycart.abstraction.AddProductToCartResult
import com.garrinia.features.product.base.model.ProductDetailData
import com.garrinia.ws.model.Product
import com.garrinia.ws.model.ProductFamily

/** A product added to the cart, as the screens that confirm the addition read it. */
data class UiHandlerInfo(
    val addProductToCartResult: AddProductToCartResult,
    val product: Product,
    val productFamily: ProductFamily,
    val productDetailData: ProductDetailData,
    val quantity: Int
)
