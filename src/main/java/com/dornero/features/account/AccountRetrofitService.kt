package com.dornero.features.account

import io.reactivex.Single
import retrofit2.http.GET

/**
 * The member's account data the account menu and its refunds page read (path chosen here: the tree names none).
 */
interface AccountRetrofitService {
    @GET("2.0/member/getpremiumattributes")
    fun getPremiumAttributes(): Single<PremiumAttributesResponse>

    @GET("2.0/member/getrefunds")
    fun getRefunds(): Single<RefundsResponse>
}
