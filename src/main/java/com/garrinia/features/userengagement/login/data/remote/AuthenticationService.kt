package com.garrinia.features.userengagement.login.data.remote

import com.garrinia.features.userengagement.login.data.remote.model.ChangeActivationMailBody
import com.garrinia.features.userengagement.login.data.remote.model.RemindPasswordBody
import com.garrinia.features.userengagement.login.data.remote.model.SendActivationMailBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The member's account mails: the password reminder and the activation mail. A failed call throws,
 * and the callers turn that into a state.
 */
interface AuthenticationService {

    @POST("2.0/member/remindpassword")
    suspend fun remindPassword(@Body remindPasswordBody: RemindPasswordBody)

    @POST("2.0/member/sendactivationmail")
    suspend fun sendActivationMail(@Body sendActivationMailBody: SendActivationMailBody)

    @POST("2.0/member/changeactivationmail")
    suspend fun changeActivationMail(@Body changeActivationMailBody: ChangeActivationMailBody)
}
