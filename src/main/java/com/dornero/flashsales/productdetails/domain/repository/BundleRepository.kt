package com.dornero.flashsales.productdetails.domain.repository

import com.dornero.flashsales.productdetails.domain.entity.BundleContent
import io.reactivex.Single

/** The products of a sale's bundle. */
interface BundleRepository {
    fun getBundle(saleId: String, bundleId: String): Single<BundleContent>
}
