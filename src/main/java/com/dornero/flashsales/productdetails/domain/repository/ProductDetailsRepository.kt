/*
 * Supplies one flash-sale product's details by item id as a single RxJava result.
 */
package com.dornero.flashsales.productdetails.domain.repository

import com.dornero.flashsales.productdetails.domain.entity.ProductDetails
import io.reactivex.Single

interface ProductDetailsRepository {
    fun getProductDetails(itemId: String): Single<ProductDetails>
}
