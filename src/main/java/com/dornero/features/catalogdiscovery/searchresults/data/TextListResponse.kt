/*
 * Header and subheader text for a suggestion block, read from the service response.
 */
package com.dornero.features.catalogdiscovery.searchresults.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.searchresults.abstraction.TextList
import com.dornero.features.catalogdiscovery.abstraction.empty

@Keep
data class TextListResponse(
    override val header: String,
    @SerializedName("subHeader")
    private val nullableSubHeader: String?
) : TextList {
    /**
     * Falls back to String.empty() when the payload has no subHeader, so TextList callers never
     * see null.
     */
    override val subHeader: String get() = nullableSubHeader ?: String.empty()
}
