/*
 * Holds one query's selected values and display options in a Parcelable form for Android Bundles.
 */
package com.dornero.features.catalogdiscovery.presentation.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.abstraction.Query
import kotlinx.parcelize.Parcelize

/**
 * Only selectedValues must be passed, so QueryParcelable(selectedValues = listOf("a")) gets id
 * "query", displayFacets true, a null rootNode and isSuggestion false.
 */
@Keep
@Parcelize
data class QueryParcelable(
    override val id: String = "query",
    override val selectedValues: List<String>,
    override val displayFacets: Boolean = true,
    override val rootNode: String? = null,
    override val isSuggestion: Boolean = false
) : Parcelable, Query
