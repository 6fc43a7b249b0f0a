/*
 * Gson model of one titled section in the indexed brand list, read from the keys title and items.
 * Its items reuse the brand entry model of the flat list.
 */
package com.dornero.features.catalogdiscovery.allbrands.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsSectionModule

@Keep
data class AllBrandsSectionModuleResponse(
        @SerializedName("title")
        override val title: String,
        @SerializedName("items")
        override val items: List<AllBrandsListSectionItemResponse>,
) : AllBrandsSectionModule
