/*
 * Declares the Retrofit GET endpoint that loads the voucher data as a single RxJava emission.
 */
package com.dornero.features.postsales.vouchers.data.remote

import com.dornero.features.postsales.vouchers.data.model.VouchersData
import io.reactivex.Single
import retrofit2.http.GET

interface VouchersService {

    @GET("v1/Vouchers")
    fun fetchVouchers(): Single<VouchersData>
}
