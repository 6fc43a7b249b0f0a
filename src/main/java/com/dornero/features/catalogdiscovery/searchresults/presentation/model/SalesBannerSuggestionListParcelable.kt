/*
 * Packs header, subheader and banner items into one Parcelable SalesBannerSuggestionList.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SalesBannerSuggestionList
import kotlinx.parcelize.Parcelize

/**
 * Header and subHeader are not interface overrides here, but Parcelize still parcels them.
 */
@Keep
@Parcelize
data class SalesBannerSuggestionListParcelable(
    val header: String,
    val subHeader: String,
    override val items: List<BannerItemParcelable>
) : SalesBannerSuggestionList, Parcelable
