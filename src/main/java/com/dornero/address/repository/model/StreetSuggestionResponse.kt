/*
 * Wraps the street suggestions read from suggested_address_outputs.
 */
package com.dornero.address.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.address.abstraction.dto.recommender.StreetSuggestion

/**
 * The list is typed to the concrete item class so Gson can build each entry.
 */
@Keep
data class StreetSuggestionResponse(
    @SerializedName("suggested_address_outputs")
    override val suggestionList: List<StreetSuggestionItemResponse> = emptyList()
) : StreetSuggestion
