package com.dornero.features.postsales.help.contactform.data.model

import androidx.annotation.Keep

/**
 * Whether the live chat is open, and the chat page it opens.
 */
@Keep
data class ChatFeatureConfiguration(
    val enabled: Boolean,
    val chatWebpage: String?
)
