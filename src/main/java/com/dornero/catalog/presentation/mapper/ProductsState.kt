/*
 * Models each state the product list can be in as a sealed hierarchy, so a `when` over it can be
 * exhaustive. Every state that carries a list also carries its column count. Both loading variants
 * share a marker, so they can be matched together.
 */
package com.dornero.catalog.presentation.mapper

import com.dornero.catalog.ui.adapter.products.ProductItem
import grid.ColumnCount

sealed interface ProductsState {

    data object EmptyInit : ProductsState

    data object Progress : ProductsState

    sealed interface ProductDataState : ProductsState {
        val data: List<ProductItem>

        val columnCount: ColumnCount
    }

    /**
     * Lets callers match both loading states in one branch. NewData and FullProducts do not
     * implement it.
     */
    sealed interface IsLoadingProducts : ProductDataState

    data class NewData(override val data: List<ProductItem> , override val columnCount: ColumnCount) : ProductDataState

    data class FullProducts(override val data: List<ProductItem> , override val columnCount: ColumnCount) : ProductDataState

    data class NewProductsLoading(override val data: List<ProductItem>, override val columnCount: ColumnCount) : IsLoadingProducts

    data class Refresh(override val data: List<ProductItem> , override val columnCount: ColumnCount) : IsLoadingProducts

    data class EmptyProducts(val hasTooManyFilters: Boolean) : ProductsState

    data class Error(val error: Throwable) : ProductsState
}
