/*
 * Wraps a translation value from a remote response, storing the raw key in its own field and
 * exposing a derived, namespaced key.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.v3.TranslationValue

/**
 * The JSON "translationKey" value lands in translationKeyResponse, so for example "Total" reads
 * back as "Checkout/Total", while a null key stays null.
 */
@Keep
internal data class TranslationValueResponse(
    override val verbatim: String?,
    @SerializedName("translationKey")
    val translationKeyResponse: String?
) : TranslationValue {
    // Keys from the response are prefixed with the "Checkout/" namespace.
    override val translationKey: String?
        get() = translationKeyResponse?.let { key ->
            "Checkout/" + key
        }
}
