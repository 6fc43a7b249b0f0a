/*
 * Parses modal text as nullable strings and serves it through non-null getters, so a missing or
 * null JSON key reads as an empty string. Three of those getters implement ModalParams.
 */
package com.dornero.features.orders.listrevamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.listrevamp.domain.dto.ModalParams

@Keep
data class ModalParamsResponse(
    @SerializedName("title")
    val nullableTitle: String?,

    @SerializedName("content")
    val nullableContent: String?,

    @SerializedName("operationname")
    val nullableOperationName: String?,

    @SerializedName("maxdeliverydate")
    val nullableMaxDeliveryDate: String?
) : ModalParams {
    /**
     * Not an override, so title is reachable only through this class.
     */
    val title: String
        get() = nullableTitle.orEmpty()

    override val operationName: String
        get() = nullableOperationName.orEmpty()

    override val maxDeliveryDate: String
        get() = nullableMaxDeliveryDate.orEmpty()

    override val content: String
        get() = nullableContent.orEmpty()
}
