/*
 * Holds a sales-carousel suggestion list (header, subheader and items) in a form that Android can
 * write to a Parcel and rebuild from one.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SalesCarouselSuggestionList
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so the items must be the
 * parcelable item type; Keep stops code shrinking from removing the class.
 */
@Keep
@Parcelize
data class SalesCarouselSuggestionListParcelable(
    override val header: String,
    override val subHeader: String,
    override val items: List<SuggestionItemParcelable>
) : SalesCarouselSuggestionList, Parcelable
