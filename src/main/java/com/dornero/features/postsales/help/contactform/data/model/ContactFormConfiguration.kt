package com.dornero.features.postsales.help.contactform.data.model

import androidx.annotation.Keep

/**
 * The help feature's configuration: whether the contact form is open and the FAQ page's address.
 */
@Keep
data class ContactFormConfiguration(
    val enabled: Boolean,
    val faqUrl: String?
)
