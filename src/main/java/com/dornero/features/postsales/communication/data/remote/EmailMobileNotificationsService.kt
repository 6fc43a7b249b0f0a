/*
 * Declares Retrofit calls that read and replace the member's email and mobile communication
 * settings. Both use the same relative path and the same body type, so what one call returns can
 * be sent back through the other.
 */
package com.dornero.features.postsales.communication.data.remote

import io.reactivex.Single

import com.dornero.features.postsales.communication.notifications.presentation.EmailMobileCommunicationModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface EmailMobileNotificationsService {

    @GET("api/optins/v1/member/communication")
    fun getCommunication(): Single<EmailMobileCommunicationModel>

    @PUT("api/optins/v1/member/communication")
    fun updateCommunication(@Body model: EmailMobileCommunicationModel): Single<Unit>
}
