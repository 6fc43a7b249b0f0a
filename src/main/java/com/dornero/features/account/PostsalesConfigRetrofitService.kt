package com.dornero.features.account

import io.reactivex.Single
import retrofit2.http.GET

/**
 * The post-sales features' configuration (path chosen here: the tree names none).
 */
interface PostsalesConfigRetrofitService {
    @GET("api/postsale/v1/config/wallet")
    fun getWalletFeatureConfiguration(): Single<WalletFeatureConfiguration>
}
