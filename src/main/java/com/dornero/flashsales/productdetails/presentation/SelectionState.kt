package com.dornero.flashsales.productdetails.presentation

import com.dornero.flashsales.productdetails.domain.entity.Option

/**
 * Represents the selection state for the product shown inside
 * [ProductView]
 *
 * */
sealed class SelectionState {

    // whether the products has only one size/one color
    object Cleared : SelectionState()

    // whether the product has more than one option, but no option is selected yet.
    object Unselected : SelectionState()

    // when only a single option can be selected
    data class SingleSelection(val option: Option) : SelectionState()

}
