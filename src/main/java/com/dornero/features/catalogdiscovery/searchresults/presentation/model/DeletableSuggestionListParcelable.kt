/*
 * Packs header, subheader and suggestion items into one Parcelable DeletableSuggestionList.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.DeletableSuggestionList
import kotlinx.parcelize.Parcelize

/**
 * Items stay SuggestionItemParcelable so the generated parcel code can write each element.
 */
@Keep
@Parcelize
data class DeletableSuggestionListParcelable(
    override val header: String,
    override val subHeader: String,
    override val items: List<SuggestionItemParcelable>
) : DeletableSuggestionList, Parcelable
