/*
 * Declares Retrofit calls for address create, update, delete and list, plus zip-code city lookup
 * and street suggestions. Each call returns a Single wrapping the raw Response, so callers must
 * check the HTTP status and body themselves.
 */
package com.dornero.address.repository.service

import io.reactivex.Single
import com.dornero.address.repository.model.AddressAPI
import com.dornero.address.repository.model.AddressListResponse
import com.dornero.address.repository.model.StreetSuggestionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MemberService {

    /**
     * Create and update send the same body type to the same path; only the HTTP verb differs.
     */
    @POST("api/address")
    fun createAddress(
        @Body data: AddressAPI
    ): Single<Response<AddressAPI>>

    @PUT("api/address")
    fun updateAddress(
        @Body data: AddressAPI
    ): Single<Response<AddressAPI>>

    @DELETE("api/address/{addressId}")
    fun deleteAddress(
        @Path("addressId") addressId: Int
    ): Single<Response<Unit>>

    @GET("api/address")
    fun getAddresses(): Single<Response<AddressListResponse>>


    @GET("api/recommender/citybyzipcode/{zipCode}")
    fun getCitiesByZipCode(
        @Path("zipCode") zipCode: String
    ): Single<Response<List<String>>>

    /**
     * The street text is sent as the "address" query parameter.
     */
    @GET("api/recommender/suggest")
    fun suggestStreets(
        @Query("address") street: String
    ): Single<Response<StreetSuggestionResponse>>
}
