package com.dornero.features.postsales.help.contactform.data.remote

import com.dornero.features.postsales.help.contactform.data.model.HelpContactReason
import com.dornero.features.postsales.help.contactform.data.model.Order
import com.dornero.features.postsales.help.contactform.data.model.Sale
import io.reactivex.Single
import retrofit2.http.GET

/**
 * What the help contact form offers the signed-in member to pick: the contact reasons (with their
 * sub-reasons), the member's orders and the sales a message may be about. The message itself goes
 * through the help centre's contact service (HelpRetrofitService).
 */
interface ContactService {

    @GET("api/postsale/v1/help/contact/reasons")
    fun getContactReasons(): Single<List<HelpContactReason>>

    @GET("api/postsale/v1/help/contact/orders")
    fun getContactOrders(): Single<List<Order>>

    @GET("api/postsale/v1/help/contact/sales")
    fun getSales(): Single<List<Sale>>
}
