/*
 * Holds one sub-reason that Gson reads, with flags for when the form needs an order id, a sale id
 * or a message.
 */
package com.dornero.features.postsales.help.contactform.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubReason(
    val subjectId: Int,
    @SerializedName("label")
    val key: String,
    val requiresOrderId: Boolean,
    val extraText: String?,
    val requiresSaleId: Boolean,
    val isMessageFieldDisplayed: Boolean,
    val extraTextMulti: List<ExtraTextMultiLines>?
)
