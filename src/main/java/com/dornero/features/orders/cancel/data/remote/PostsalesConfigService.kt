/*
 * Fetches the cancel-order feature configuration from the feature manager, keyed by a platform
 * path segment and a featureVersion query parameter, as a Single emitting one parsed result.
 */
package com.dornero.features.orders.cancel.data.remote

import io.reactivex.Single

import com.dornero.features.orders.cancel.data.model.CancelOrderFeatureConfiguration

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PostsalesConfigService {

    @GET("api/feature-manager/v1/features/target/postsales/{platform}/cancel-order")
    fun getCancelOrderConfig(
        @Path("platform") platform: String,
        @Query("featureVersion") featureVersion: Int
    ): Single<CancelOrderFeatureConfiguration>
}
