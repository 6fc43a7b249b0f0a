/*
 * Gson model of one brand entry. With no @SerializedName, its keys follow the Gson naming policy
 * applied to id, title, link and subscribable.
 */
package com.dornero.features.catalogdiscovery.allbrands.data

import androidx.annotation.Keep

import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsListSectionItem
import com.dornero.features.catalogdiscovery.data.service.LinkResponse

@Keep
data class AllBrandsListSectionItemResponse(
        override val id: String?,
        override val title: String?,
        override val link: LinkResponse?,
        override val subscribable: Boolean,
) : AllBrandsListSectionItem
