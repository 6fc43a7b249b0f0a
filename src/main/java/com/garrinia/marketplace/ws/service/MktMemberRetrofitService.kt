package com.garrinia.marketplace.ws.service

import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress
import com.garrinia.marketplace.ws.result.LegacyGetMkpAddressBookResult
import com.garrinia.ws.result.address.GetCitiesByZipCodeResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The marketplace's member service: the address book and the cities of a zip code (paths chosen here: the tree names none). */
interface MktMemberRetrofitService {

    /** The address book of the member the address names. */
    @POST("3.0/mkt/member/getaddressbook")
    fun getAddressBook(@Body memberAddress: MkpMemberAddress): Single<LegacyGetMkpAddressBookResult>

    /** The cities of a zip code (already URL-encoded) in a country. */
    @GET(value = "3.0/mkt/member/getcitiesbyzipcode/{countryId}/{zipCode}/{limit}")
    fun getCitiesByZipCode(@Path("countryId") countryId: Int, @Path(value = "zipCode", encoded = true) zipCode: String, @Path("limit") limit: Int): Single<GetCitiesByZipCodeResult>

    /** Saves the address in its member's book: the book as it now is. */
    @POST("3.0/mkt/member/saveaddress")
    fun saveAddress(@Body address: MkpMemberAddress): Single<LegacyGetMkpAddressBookResult>
}
