package com.garrinia.vpcore.validation.service

import com.garrinia.vpcore.validation.model.Member
import com.garrinia.vpcore.validation.model.body.DefaultValidationBody
import com.garrinia.vpcore.validation.model.body.ThirdPartyValidationBody
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The member validation endpoints: site account and third-party (social) sign-in.
 */
interface ValidationService {

    @POST("2.0/member/validate")
    fun validate(@Body body: DefaultValidationBody): Single<Response<ValidationResponse>>

    @POST("2.0/member/validatethirdparty")
    fun validateThirdParty(@Body body: ThirdPartyValidationBody): Single<Response<ValidationResponse>>

    /**
     * resultCode 1 is a valid sign-in, 8 a valid sign-in with an app update to propose; any other code is a
     * refusal that msgKey explains (see ValidationResultHandler). datas holds the member.
     */
    data class ValidationResponse(
        val resultCode: Int = 0,
        val msgKey: String? = null,
        val datas: Member? = null
    )
}
