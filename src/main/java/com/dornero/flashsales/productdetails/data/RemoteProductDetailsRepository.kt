/*
 * Returns product details by passing the item ID straight to ProductDetailsApi, with no caching or
 * mapping in between.
 */
package com.dornero.flashsales.productdetails.data

import com.dornero.flashsales.productdetails.domain.entity.ProductDetails
import com.dornero.flashsales.productdetails.domain.repository.ProductDetailsRepository
import io.reactivex.Single

class RemoteProductDetailsRepository(private val api: ProductDetailsApi) :
    ProductDetailsRepository {
    override fun getProductDetails(itemId: String): Single<ProductDetails> {
        return api.getProductDetails(itemId)
    }
}
