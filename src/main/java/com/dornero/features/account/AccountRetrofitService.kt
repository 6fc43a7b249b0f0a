package com.dornero.features.account

import io.reactivex.Single
import retrofit2.http.GET

/**
 * The member's account data the account menu reads (path chosen here: the tree names none).
 */
interface AccountRetrofitService {
    @GET("2.0/member/getpremiumattributes")
    fun getPremiumAttributes(): Single<PremiumAttributesResponse>
}
