/*
 * Declares fetching the options of one product, by its ID, as a single asynchronous list.
 */
package com.dornero.productselection.domain.repository

import com.dornero.productselection.domain.entity.ProductOption
import io.reactivex.Single

interface ProductOptionsRepository {
    fun getOptions(productId: String): Single<List<ProductOption>>
}
