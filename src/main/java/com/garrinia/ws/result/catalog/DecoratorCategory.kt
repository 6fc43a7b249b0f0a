/*
 * Wraps a named list of decorator items as a parcelable catalog filter category, so decorator
 * options can be shown alongside other filter categories.
 */
package com.garrinia.ws.result.catalog

import androidx.annotation.Keep
import com.garrinia.ws.model.catalog.filters.CatalogFilterCategory
import com.garrinia.ws.model.catalog.filters.CatalogFilterItem
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DecoratorCategory(
    private val name: String,
    private val items: List<DecoratorItem>
) : CatalogFilterCategory {
    // The category name doubles as its identifier.
    override fun getId(): String = name

    /**
     * Hands back the stored list typed as the interface's generic filter items.
     */
    override fun getItems(): List<CatalogFilterItem> = items

    override fun getName(): String = name
}
