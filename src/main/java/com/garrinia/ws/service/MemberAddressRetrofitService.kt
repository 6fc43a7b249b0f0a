package com.garrinia.ws.service

import com.garrinia.features.purchase.network.model.UpdateMemberAddressParam
import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.result.address.GetAddressBookResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The member's address book on the data host.
 */
interface MemberAddressRetrofitService {

    /**
     * Saves a new address; the answer is the whole address book with it.
     */
    @POST("2.0/member/addaddress")
    fun addAddress(@Body memberAddress: MemberAddress): Single<GetAddressBookResult>

    /**
     * Saves the changes of an address of the book (the param's id); the answer is the whole address book.
     */
    @POST("2.0/member/updateaddress")
    fun updateAddress(@Body param: UpdateMemberAddressParam): Single<GetAddressBookResult>
}
