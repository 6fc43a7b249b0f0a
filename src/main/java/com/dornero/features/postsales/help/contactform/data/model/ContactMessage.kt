/*
 * Holds one contact-form message: subject, body, optional operation code and order id; contactFrom
 * defaults to "Front".
 */
package com.dornero.features.postsales.help.contactform.data.model

import androidx.annotation.Keep

@Keep
data class ContactMessage(
    val subjectId: Int,
    val subjectTitle: String,
    val contactFrom: String = "Front",
    val body: String,
    val operationCode: String?,
    val orderId: Int?
)
