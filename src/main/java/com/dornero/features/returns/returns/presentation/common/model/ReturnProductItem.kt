package com.dornero.features.returns.returns.presentation.common.model

/**
 * A row of the pick-up point list: the address looked around, then the points, one of which may
 * be checked.
 */
sealed class ReturnProductItem {

    data class Header(val address: SelectedAddress) : ReturnProductItem()

    data class Pickup(
        val id: String,
        val name: String,
        val address: String,
        val distance: Float,
        val checked: Boolean = false,
    ) : ReturnProductItem()
}
