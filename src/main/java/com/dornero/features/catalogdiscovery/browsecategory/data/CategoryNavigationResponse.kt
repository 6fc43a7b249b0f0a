/*
 * Models one category navigation reply and turns its nullable fields into the non-null picto and
 * categories that CategoryNavigation requires.
 */
package com.dornero.features.catalogdiscovery.browsecategory.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.dornero.features.catalogdiscovery.abstraction.Item
import com.dornero.features.catalogdiscovery.browsecategory.abstraction.CategoryNavigation
import com.dornero.features.catalogdiscovery.abstraction.empty

@StabilityInferred(parameters = 0)
@Keep
data class CategoryNavigationResponse(
    val id: Int,
    val title: String?,
    @SerializedName("picto") val nullablePicto: String?,
    override val modules: List<CategoryTreeResponse>?
) : CategoryNavigation {

    /**
     * The JSON key picto fills nullablePicto, and a missing value becomes String.empty().
     */
    override val picto: String
        get() = nullablePicto ?: String.empty()

    /**
     * Joins each module's categories in module order and skips modules whose list is null; for
     * example, modules holding 2 and null categories yield 2 items.
     */
    override val categories: List<Item>
        get() = modules?.flatMap { module ->
            module.properties.categories ?: emptyList()
        } ?: emptyList()
}
