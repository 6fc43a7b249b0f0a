package com.garrinia.marketplace.productsheet.productpage

/** What the member did on one of the product's pictures. */
sealed class ProductPictureAction {
    /** The picture at [index] was tapped, to be opened in full. */
    data class Open(val index: Int) : ProductPictureAction()
}
