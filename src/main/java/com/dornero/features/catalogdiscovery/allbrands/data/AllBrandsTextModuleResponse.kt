/*
 * Gson model holding the non-null header and sub-header strings of the all-brands text module.
 */
package com.dornero.features.catalogdiscovery.allbrands.data

import androidx.annotation.Keep

import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsTextModule

@Keep
data class AllBrandsTextModuleResponse(
    override val header: String,
    override val subHeader: String,
) : AllBrandsTextModule
