/*
 * Carries the communication model and channel strings exchanged with the notification settings
 * endpoints.
 */
package com.dornero.features.postsales.communication.notifications.presentation

import androidx.annotation.Keep

@Keep
data class EmailMobileCommunicationModel(
    val communicationModel: String,
    val communicationChannel: String
)
