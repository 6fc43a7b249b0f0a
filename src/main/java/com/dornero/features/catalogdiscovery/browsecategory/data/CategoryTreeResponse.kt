/*
 * Describes one module of the category tree with an optional CategoryType; properties is declared
 * non-null, and CategoryNavigationResponse reads it without a null check.
 */
package com.dornero.features.catalogdiscovery.browsecategory.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.catalogdiscovery.browsecategory.abstraction.CategoryTree
import com.dornero.features.catalogdiscovery.browsecategory.abstraction.CategoryType

@StabilityInferred(parameters = 0)
@Keep
data class CategoryTreeResponse(
    val type: CategoryType?,
    override val properties: CategoryTreePropertiesResponse
) : CategoryTree
