/*
 * Gson model of the flat brand list module: one list of brand entries with no sections.
 */
package com.dornero.features.catalogdiscovery.allbrands.data

import androidx.annotation.Keep

import com.dornero.features.catalogdiscovery.allbrands.abstraction.BrandListModule

@Keep
data class BrandListModuleResponse(
        override val items: List<AllBrandsListSectionItemResponse>,
) : BrandListModule
