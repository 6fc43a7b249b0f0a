package com.dornero.features.postsales.help.contactform.data

import com.dornero.features.postsales.help.contactform.data.model.ContactMessage
import com.dornero.features.postsales.help.contactform.data.model.HelpContactReason
import com.dornero.features.postsales.help.contactform.data.model.Order
import com.dornero.features.postsales.help.contactform.data.remote.ContactService
import com.garrinia.help.contactform.network.HelpRetrofitService
import io.reactivex.Single

/**
 * The contact form's reasons and orders, and the sending of its message, for the signed-in member.
 */
class ContactRepository(
    private val contactService: ContactService,
    private val helpService: HelpRetrofitService
) {
    fun getContactReasons(): Single<List<HelpContactReason>> = contactService.getContactReasons()

    fun getContactOrders(): Single<List<Order>> = contactService.getContactOrders()

    fun sendContactMessage(message: ContactMessage): Single<Boolean> = helpService.sendContactMessage(message)
}

/**
 * The sales a contact message may be about.
 */
class SalesRepository(private val contactService: ContactService) {
    fun getSales() = contactService.getSales()
}
