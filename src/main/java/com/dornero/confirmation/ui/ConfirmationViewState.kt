/*
 * Internal states for the order confirmation screen: loading, an error with no details, or success
 * carrying the confirmation with its product list items and cost resume entries.
 */
package com.dornero.confirmation.ui

import product.ProductItem
import com.dornero.orderpipe.abstraction.v3.OrderConfirmation
import com.dornero.orderpipe.ui.common.adapter.resume.CostResumeType

internal sealed interface ConfirmationViewState {

    data object Loading : ConfirmationViewState

    data class Success(
        val data: OrderConfirmation,
        val productListItems: List<ProductItem>,
        val costResumes: List<CostResumeType>
    ) : ConfirmationViewState

    data object Error : ConfirmationViewState
}
