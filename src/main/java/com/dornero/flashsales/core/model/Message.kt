package com.dornero.flashsales.core.model

import androidx.annotation.Keep

/**
 * Message data model
 */
@Keep
data class Message(
    val url: String
) {
}
