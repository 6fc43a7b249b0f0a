/*
 * Parses text that is given either verbatim or as a translation key.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.promotion.abstraction.dto.TranslationValue

@Keep
internal data class TranslationValueResponse(
    override val verbatim: String?,
    @SerializedName("translationKey") val translationKeyResponse: String?
) : TranslationValue {

    /**
     * Adds the Checkout/ prefix to the raw key, so "title" becomes "Checkout/title"; a null key
     * stays null.
     */
    override val translationKey: String?
        get() = translationKeyResponse?.let { "Checkout/" + it }
}
