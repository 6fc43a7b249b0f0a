package com.dornero.router.features.checkout.help

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the contact form is opened with: the chat page when the form leads to the live chat, the
 * past order when the message is about one; with neither it is the plain help form.
 */
@Parcelize
data class ContactFormParameter(
    val chatWebpage: String? = null,
    val pastOrder: PastOrderIds? = null,
) : ParcelableParameter
