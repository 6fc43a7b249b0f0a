/*
 * Describes which catalog to open: a classic catalog by id, a special event with preselected
 * filters, or a search-driven catalog with its query and origin details. The class is sealed and
 * each subclass is Parcelable, so a caller can pass any variant through a Bundle and branch
 * exhaustively with when.
 */
package com.dornero.router.features.flashsales

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

sealed class CatalogTemplate : Parcelable {
    @Parcelize
    data class Classic(val catalogId: String) : CatalogTemplate()

    @Parcelize
    data class SpecialEvent(val selectedFiltersIds: List<String> = emptyList()) : CatalogTemplate()

    @Keep
    @Parcelize
    data class Catalog(
        val query: List<SalesFlowType.CatalogDiscovery.CatalogDiscoveryQuery>,
        val genericKeywords: Boolean,
        val searchType: String,
        val keywordPosition: Int,
        val suggestions: List<String>?,
        val historicalSearch: Boolean,
        val fromBanner: Boolean,
        val bannerPosition: Int,
    ) : CatalogTemplate()
}
