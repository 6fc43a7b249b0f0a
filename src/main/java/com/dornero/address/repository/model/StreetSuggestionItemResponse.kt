/*
 * One street suggestion parsed by Gson and exposed as a StreetSuggestionItem; only the zip code is
 * renamed from JSON and may be null.
 */
package com.dornero.address.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem

@Keep
data class StreetSuggestionItemResponse(
    override val address: String,
    override val city: String,
    @SerializedName("zip_code")
    override val zipCode: String?,
    override val region: String
) : StreetSuggestionItem
