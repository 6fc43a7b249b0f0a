package com.dornero.features.returns.returnsrevamp.presentation.productsselection.model

import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnProductModel

/**
 * A row of the products selection: the product, whether a line separates it from the next, and
 * whether its quantity list is open.
 */
data class ProductSelectionItem(
    val product: ReturnProductModel,
    val isSeparatorVisible: Boolean,
    val isQuantityOpen: Boolean,
)
