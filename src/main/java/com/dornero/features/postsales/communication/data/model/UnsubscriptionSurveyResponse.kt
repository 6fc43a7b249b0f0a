/*
 * Carries the single integer result returned for an unsubscription survey.
 */
package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

@Keep
data class UnsubscriptionSurveyResponse(
    val result: Int
)
