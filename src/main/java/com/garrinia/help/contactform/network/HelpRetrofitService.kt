package com.garrinia.help.contactform.network

import com.dornero.features.postsales.help.contactform.data.model.ContactMessage
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The help centre's contact web service: sends a message to customer service for the signed-in
 * member; true once the message is taken.
 */
interface HelpRetrofitService {

    @POST("/api/postsale/v1/help/contact")
    fun sendContactMessage(@Body contactMessage: ContactMessage): Single<Boolean>
}
