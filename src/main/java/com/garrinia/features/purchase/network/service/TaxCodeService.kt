package com.garrinia.features.purchase.network.service

import com.garrinia.features.purchase.network.model.GetTaxCodeResult
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The member's tax code, asked for with a delivery address where the law wants it (the tree names no paths: these were
 * chosen here).
 */
interface TaxCodeService {
    @GET("3.0/member/gettaxcode")
    fun getTaxCode(): Single<GetTaxCodeResult>

    @FormUrlEncoded
    @POST("3.0/member/settaxcode")
    fun setTaxCode(@Field("taxCode") taxCode: String): Completable
}
