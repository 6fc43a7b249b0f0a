/*
 * Data-layer implementation of ProductOptionsRepository that hands each product id straight to
 * ProductOptionsApi and returns the API's Single unchanged.
 */
package com.dornero.productselection.data

import com.dornero.productselection.domain.entity.ProductOption
import com.dornero.productselection.domain.repository.ProductOptionsRepository
import io.reactivex.Single

class ProductOptionsRepositoryImpl(private val optionsApi: ProductOptionsApi) : ProductOptionsRepository {
    override fun getOptions(productId: String): Single<List<ProductOption>> = optionsApi.getOptions(productId)
}
