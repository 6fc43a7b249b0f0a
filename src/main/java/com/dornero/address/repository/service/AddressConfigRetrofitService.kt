/*
 * Declares a Retrofit GET that fetches the address feature configuration for one platform and
 * feature version, delivered as an RxJava Single.
 */
package com.dornero.address.repository.service

import io.reactivex.Single
import com.dornero.address.repository.model.AddressFeatureConfiguration
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AddressConfigRetrofitService {

    @GET("api/feature-manager/v1/features/target/postsales/{platform}/address-specificities")
    fun getAddressSpecificities(
        @Path("platform") platform: String,
        @Query("featureVersion") featureVersion: Int
    ): Single<AddressFeatureConfiguration>
}
