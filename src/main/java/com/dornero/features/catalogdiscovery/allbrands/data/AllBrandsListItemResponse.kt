/*
 * Gson model of one all-brands list entry. The keys TextModule, IndexedBrandList and BrandList
 * fill three optional modules, and each one stays null when its key is absent.
 */
package com.dornero.features.catalogdiscovery.allbrands.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsListItem

@Keep
data class AllBrandsListItemResponse(
    @SerializedName("TextModule")
    override val textModule: AllBrandsTextModuleResponse?,
    @SerializedName("IndexedBrandList")
    override val indexedBrandList: IndexedBrandListModuleResponse?,
    @SerializedName("BrandList")
    override val brandList: BrandListModuleResponse?
) : AllBrandsListItem
