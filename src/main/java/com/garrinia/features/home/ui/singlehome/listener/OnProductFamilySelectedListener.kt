package com.garrinia.features.home.ui.singlehome.listener

import com.garrinia.ws.model.ProductFamily

/** Told of the product family tapped in a list of products. */
fun interface OnProductFamilySelectedListener {
    fun onProductFamilySelected(productFamily: ProductFamily)
}
