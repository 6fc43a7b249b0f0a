/*
 * Holds one suggestion entry in a form that can pass through a Parcel, and serves as the item type
 * for both the carousel and the small-banner lists.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionItem
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, including a null id or subtitle, which comes back
 * as null. The link and the type must themselves be types that Parcelize can write.
 */
@Keep
@Parcelize
data class SuggestionItemParcelable(
    override val id: String?,
    override val title: String,
    override val subtitle: String?,
    override val link: LinkParcelable,
    override val rawTitle: String,
    override val type: SuggestionType
) : Parcelable, SuggestionItem
