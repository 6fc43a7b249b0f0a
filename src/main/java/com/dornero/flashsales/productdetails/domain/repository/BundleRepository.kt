package com.dornero.flashsales.productdetails.domain.repository

import com.dornero.flashsales.productdetails.domain.entity.BundleItem
import io.reactivex.Single

/** The products of a sale's bundle. */
interface BundleRepository {
    fun getBundleItems(saleId: String, bundleId: String): Single<List<BundleItem>>
}
