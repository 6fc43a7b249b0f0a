/*
 * Declares the account management endpoints as Retrofit suspend calls. A non-2xx reply or a
 * network failure therefore surfaces as an exception in the calling coroutine, which the screens
 * catch and show.
 */
package com.dornero.accountmanagment.data.remote

import com.dornero.accountmanagment.data.remote.model.DeactivateAccountReasonResponse
import com.dornero.accountmanagment.data.remote.model.DeactivationRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The member's account deactivation and deletion (paths chosen here: the tree names none).
 */
interface AccountManagementService {
    @GET("api/member/v1/account/deactivation-reasons")
    suspend fun getDeactivationReasons(): DeactivateAccountReasonResponse

    @POST("api/member/v1/account/deactivate")
    suspend fun deactivate(@Body request: DeactivationRequest)

    @DELETE("api/member/v1/account")
    suspend fun delete()
}
