/*
 * Result of mapping options: Single when exactly one option exists, Multiple for any other count.
 */
package com.dornero.productselection.presentation

sealed class ProductSelection {

    data class Single(val option: OptionView) : ProductSelection()
    data class Multiple(val options: List<OptionView>) : ProductSelection()
}
