package com.dornero.flashsales.productdetails.presentation

/** Leaves out of the other products those [exclude] names (the product shown). */
object OtherProductsFilter {
    fun filterOtherProducts(products: List<OtherProduct>, exclude: (OtherProduct) -> Boolean): List<OtherProduct> =
        products.filterNot(exclude)
}
