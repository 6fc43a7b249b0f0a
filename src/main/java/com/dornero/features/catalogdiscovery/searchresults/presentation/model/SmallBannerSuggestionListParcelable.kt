/*
 * Holds a small-banner suggestion list with the same header, subheader and items as the carousel
 * list, so that it can pass through a Parcel.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SmallBannerSuggestionList
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from removing or renaming the class, and Parcelize generates the write and
 * read code from these three constructor properties.
 */
@Keep
@Parcelize
data class SmallBannerSuggestionListParcelable(
    override val header: String,
    override val subHeader: String,
    override val items: List<SuggestionItemParcelable>
) : SmallBannerSuggestionList, Parcelable
