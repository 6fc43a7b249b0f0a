/*
 * Implements ProductAddedToCart as a plain data class: every property returns its constructor
 * value unchanged, and equality compares all eight values.
 */
package com.dornero.orderpipe.repository.data.remote.proxy.model

import androidx.annotation.Keep

import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.abstraction.v3.ProductAddedToCart

@Keep
data class ProductAddedToCartImpl(
    override val publicId: String,
    override val item: CartProduct,
    override val totalUnits: Int,
    override val quantityIncrement: Int,
    override val isFirstAddToCartOperation: Boolean,
    override val subtotal: Double,
    override val totalSavings: Double?,
    override val showReopen: Boolean,
) : ProductAddedToCart
