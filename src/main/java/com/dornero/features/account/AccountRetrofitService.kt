package com.dornero.features.account

import androidx.annotation.Keep
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The member's account data the account menu and its refunds page read, and the password change (paths chosen here:
 * the tree names none).
 */
interface AccountRetrofitService {
    @GET("2.0/member/getpremiumattributes")
    fun getPremiumAttributes(): Single<PremiumAttributesResponse>

    @GET("2.0/member/getrefunds")
    fun getRefunds(): Single<RefundsResponse>

    @POST("2.0/member/updatepassword")
    fun updatePassword(@Body request: UpdatePasswordRequest): Single<UpdatePasswordResponse>
}

@Keep
class UpdatePasswordRequest(val oldPassword: String, val newPassword: String)

/**
 * SUCCESS, or the refusal: OLD_PASSWORD_NOT_VALID, NEW_PASSWORD_NOT_VALID or PASSWORD_RULE_NOT_MATCHED.
 */
@Keep
class UpdatePasswordResponse(val resultCode: String?)
