package com.dornero.flashsales.productdetails.data

import com.dornero.flashsales.productdetails.domain.entity.BundleContent
import com.dornero.flashsales.productdetails.domain.repository.BundleRepository
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** The bundle service; the tree names no path for it, this one was chosen here. */
interface BundleApi {
    @GET("api/flashsales/v1/sales/{saleId}/bundles/{bundleId}")
    fun getBundle(@Path("saleId") saleId: String, @Path("bundleId") bundleId: String): Single<BundleContent>
}

class RemoteBundleRepository(private val api: BundleApi) : BundleRepository {
    override fun getBundle(saleId: String, bundleId: String): Single<BundleContent> = api.getBundle(saleId, bundleId)
}
