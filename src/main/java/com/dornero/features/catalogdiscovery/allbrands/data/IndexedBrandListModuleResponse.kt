/*
 * Gson model of the indexed brand list, read from the key sections. Each section holds a title and
 * its brand entries.
 */
package com.dornero.features.catalogdiscovery.allbrands.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.allbrands.abstraction.IndexedBrandListModule

@Keep
data class IndexedBrandListModuleResponse(
        @SerializedName("sections")
        override val sections: List<AllBrandsSectionModuleResponse>,
) : IndexedBrandListModule
