/*
 * Wraps the list of unsubscription reasons under the datas field.
 */
package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

@Keep
data class UnsubscriptionReasonResponse(
    val datas: List<UnsubscriptionReason>
)
