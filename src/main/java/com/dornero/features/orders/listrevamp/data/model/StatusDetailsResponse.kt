/*
 * Gson model for a status-details entry, exposed through the StatusDetails interface. The type is
 * parsed by TypeDeserializer, and a null title or url becomes an empty string.
 */
package com.dornero.features.orders.listrevamp.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.orders.listrevamp.domain.dto.DetailsType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.listrevamp.domain.dto.StatusDetails

@Keep
@StabilityInferred(parameters = 0)
data class StatusDetailsResponse(

    /**
     * Belongs to [title] property
     */
    @SerializedName("title")
    val nullableTitle: String?,

    @JsonAdapter(value = TypeDeserializer::class)
    override val type: DetailsType,

    /**
     * Belongs to [url] property
     */
    @SerializedName("url")
    val nullableUrl: String?,

    override val modalParams: ModalParamsResponse?,

) : StatusDetails {

    /**
     * The value is computed on each read, not stored, so the nullable backing field keeps what
     * Gson wrote while callers never see null.
     */
    override val title: String
        get() = nullableTitle ?: ""

    override val url: String
        get() = nullableUrl ?: ""
}
