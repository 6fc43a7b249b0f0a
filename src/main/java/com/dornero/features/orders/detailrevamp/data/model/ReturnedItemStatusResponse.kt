/*
 * Gson model for one returned-item status behind ReturnedItemStatus; OrderDetailStatusDeserializer
 * builds the id, while the JSON label and date fields stay nullable here.
 */
package com.dornero.features.orders.detailrevamp.data.model

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.detailrevamp.data.deserializer.OrderDetailStatusDeserializer
import com.dornero.features.orders.detailrevamp.domain.dto.ReturnedItemStatus

@Keep
@StabilityInferred(parameters = 0)
data class ReturnedItemStatusResponse(
    @JsonAdapter(OrderDetailStatusDeserializer::class)
    override val id: OrderDetailStatus,
    @SerializedName("label")
    val nullableLabel: String?,
    @SerializedName("date")
    val nullableDate: String?
) : ReturnedItemStatus {
    /**
     * A missing or null JSON date reads as an empty string, so ReturnedItemStatus callers never
     * get null.
     */
    override val date: String
        get() = nullableDate.orEmpty()

    /**
     * A missing label likewise reads as an empty string.
     */
    override val label: String
        get() = nullableLabel.orEmpty()
}
