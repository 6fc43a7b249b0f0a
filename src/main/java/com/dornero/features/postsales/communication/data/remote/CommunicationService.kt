/*
 * Declares the Retrofit endpoints for member communication subscriptions: reading and saving
 * subscriptions, accepting the personalization popin, listing cancellation reasons and submitting
 * a cancellation. Each call returns an RxJava Single that emits one parsed response or an error,
 * and no request is sent until it is subscribed.
 */
package com.dornero.features.postsales.communication.data.remote

import io.reactivex.Single

import com.dornero.features.postsales.communication.data.model.PersonalizeRequest
import com.dornero.features.postsales.communication.data.model.SubscriptionRequest
import com.dornero.features.postsales.communication.data.model.SubscriptionResponse
import com.dornero.features.postsales.communication.data.model.SubscriptionResult
import com.dornero.features.postsales.communication.data.model.UnsubscriptionBodyRequest
import com.dornero.features.postsales.communication.data.model.UnsubscriptionReasonResponse
import com.dornero.features.postsales.communication.data.model.UnsubscriptionSurveyResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CommunicationService {


    /**
     * The leading slash makes Retrofit resolve these paths from the host root of the base URL,
     * dropping any path segment the base URL has.
     */
    @GET("/frontservices/2.0/member/getsubscriptioncancelreasons")
    fun getUnsubscriptionReasons(): Single<UnsubscriptionReasonResponse>

    @POST("/frontservices/2.1/member/setsubscriptions")
    fun setSubscriptions(@Body subscriptionRequest: SubscriptionRequest): Single<SubscriptionResponse>

    @GET("/frontservices/2.2/member/getsubscriptions")
    fun getSubscriptions(): Single<SubscriptionResult>

    @POST("/frontservices/2.0/member/acceptpersopopin")
    fun acceptPersonalizePopin(@Body personalizeRequest: PersonalizeRequest): Single<SubscriptionResponse>

    /**
     * The cancellation body goes in the request, and the reply is parsed as survey data.
     */
    @POST("/frontservices/2.0/member/cancelSubscription")
    fun cancelSubscription(@Body body: UnsubscriptionBodyRequest) : Single<UnsubscriptionSurveyResponse>

}
