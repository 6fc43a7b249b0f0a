package com.dornero.flashsales.productdetails.presentation

/**
 * Represents the state of the product details screen
 * */
internal sealed class ProductDetailsState {

    /**
     * The only state carrying a product; getCurrentProduct reads it from here.
     */
    data class Success(val product: ProductView) : ProductDetailsState()

    object Loading : ProductDetailsState()

    object Error : ProductDetailsState()

}
