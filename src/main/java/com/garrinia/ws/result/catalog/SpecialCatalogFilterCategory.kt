/*
 * Parcelable filter category with an id kept apart from its display name, unlike the decorator
 * category, which uses its name for both.
 */
package com.garrinia.ws.result.catalog

import androidx.annotation.Keep
import com.garrinia.ws.model.catalog.filters.CatalogFilterCategory
import com.garrinia.ws.model.catalog.filters.CatalogFilterItem
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SpecialCatalogFilterCategory(
    private val id: String,
    private val name: String,
    private val items: List<SpecialCatalogFilterItem>
) : CatalogFilterCategory {
    override fun getId(): String = id

    /**
     * Special items are returned typed as generic filter items.
     */
    override fun getItems(): List<CatalogFilterItem> = items

    override fun getName(): String = name
}
