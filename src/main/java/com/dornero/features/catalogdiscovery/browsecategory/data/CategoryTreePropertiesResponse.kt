/*
 * Wraps the category list of one tree module; the list may be null here, and
 * CategoryNavigationResponse treats null as empty when it flattens modules.
 */
package com.dornero.features.catalogdiscovery.browsecategory.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.catalogdiscovery.browsecategory.abstraction.CategoryTreeProperties
import com.dornero.features.catalogdiscovery.data.service.ItemResponse

@StabilityInferred(parameters = 0)
@Keep
data class CategoryTreePropertiesResponse(
    override val categories: List<ItemResponse>?
) : CategoryTreeProperties
