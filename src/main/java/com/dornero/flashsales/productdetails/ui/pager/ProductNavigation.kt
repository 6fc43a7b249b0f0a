package com.dornero.flashsales.productdetails.ui.pager

/** A move of the product pager: by [Relative.offset] pages, or to the product [Specific.id]. */
sealed class ProductNavigation {
    data class Relative(val offset: Int) : ProductNavigation()
    data class Specific(val id: String) : ProductNavigation()
}
