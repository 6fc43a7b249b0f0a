/*
 * What the catalogue grid renders, the filter button's status, and the ids of a product's sale and
 * category.
 */
package com.dornero.catalog.presentation.mapper

import com.dornero.catalog.ui.adapter.ColumnCount
import com.dornero.catalog.ui.adapter.products.CatalogElement

/**
 * What the catalogue grid shows.
 */
sealed class ContentState {
    object Loading : ContentState()
    object Empty : ContentState()
    data class Error(val message: String) : ContentState()
    /**
     * The four list states hold the same data and differ only in which case they are.
     */
    data class Loaded(val products: List<CatalogElement>, val columnCount: ColumnCount) : ContentState()
    data class Paging(val products: List<CatalogElement>, val columnCount: ColumnCount) : ContentState()
    data class Refreshed(val products: List<CatalogElement>, val columnCount: ColumnCount) : ContentState()
    data class Ready(val products: List<CatalogElement>, val columnCount: ColumnCount) : ContentState()
}

/**
 * CatalogFragment enables the filter button only for ACTIVE.
 */
enum class FilterStatus {
    ACTIVE, DISABLED
}

data class ProductInfoState(
    val saleId: String,
    val discountCategory: String?,
    val categoryId: String?
)
