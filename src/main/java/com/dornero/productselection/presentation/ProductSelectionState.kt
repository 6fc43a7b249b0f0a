/*
 * Load states of the options request published by ProductSelectionViewModel; Error carries no
 * cause, which is only logged.
 */
package com.dornero.productselection.presentation

sealed class ProductSelectionState {

    object Loading : ProductSelectionState()
    data class Success(val selection: ProductSelection) : ProductSelectionState()
    object Error : ProductSelectionState()
}
