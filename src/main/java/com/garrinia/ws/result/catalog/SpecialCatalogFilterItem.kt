/*
 * Holds one special filter option whose product families arrive as a nullable list of integer ids
 * and are wrapped into new search models on every call, so a list of 3 and 7 yields two
 * ProductFamilySearch objects built from 3 and 7.
 */
package com.garrinia.ws.result.catalog

import android.os.Parcelable
import androidx.annotation.Keep
import com.garrinia.ws.model.ProductFamilySearch
import com.garrinia.ws.model.catalog.filters.CatalogFilterItem
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SpecialCatalogFilterItem(
    private val id: String,
    private val name: String,
    private val hasStock: Boolean,
    private val productFamilies: List<Int>?
) : CatalogFilterItem, Parcelable {
    override fun getId(): String = id

    override fun getName(): String = name

    // Family ids are wrapped into search models; a missing list yields an empty one.
    override fun getProductFamilies(): List<ProductFamilySearch> =
        productFamilies?.map { ProductFamilySearch(it) } ?: listOf()

    override fun hasStock(): Boolean = hasStock
}
