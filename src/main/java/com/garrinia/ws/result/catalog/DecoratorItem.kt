/*
 * Holds one decorator filter option: its id, display name, stock flag and product families, each
 * returned unchanged through the catalog filter item interface.
 */
package com.garrinia.ws.result.catalog

import androidx.annotation.Keep
import com.garrinia.ws.model.ProductFamilySearch
import com.garrinia.ws.model.catalog.filters.CatalogFilterItem
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DecoratorItem(
    private val id: String,
    private val name: String,
    private val hasStock: Boolean,
    private val productFamilies: List<ProductFamilySearch>
) : CatalogFilterItem {
    override fun getId(): String = id

    override fun getName(): String = name

    override fun getProductFamilies(): List<ProductFamilySearch> = productFamilies

    /**
     * The method reads the stored flag of the same name.
     */
    override fun hasStock(): Boolean = hasStock
}
