package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.detailrevamp.domain.dto.ModalParams

/**
 * ModalParamsResponse is a data class representing response modal parameters.
 *
 * @property nullableTitle Nullable title of the modal.
 * @property nullableContent Nullable content of the modal.
 * @property nullableOperationName Nullable operation name for the modal.
 * @property nullableMaxDeliveryDate Nullable max delivery date for the modal.
 * @property title Title of the modal, defaults to an empty string.
 * @property content Content of the modal, defaults to an empty string.
 * @property operationName Operation name of the modal, defaults to an empty string.
 * @property maxDeliveryDate Max delivery date of the modal, defaults to an empty string.
 */
@Keep
data class ModalParamsResponse(
    @SerializedName("title")
    val nullableTitle: String?,

    @SerializedName("content")
    val nullableContent: String?,

    @SerializedName("operationname")
    val nullableOperationName: String?,

    @SerializedName("maxdeliverydate")
    val nullableMaxDeliveryDate: String?,
) : ModalParams {
    /**
     * A missing key can leave these fields null at runtime, despite their Kotlin types. Each
     * getter turns null into an empty string, so readers of ModalParams never get null. Getters
     * hold no backing field, so nothing extra is stored or serialized.
     */
    val title: String get() = nullableTitle.orEmpty()
    override val content: String get() = nullableContent.orEmpty()
    override val operationName: String get() = nullableOperationName.orEmpty()
    override val maxDeliveryDate: String get() = nullableMaxDeliveryDate.orEmpty()
}
