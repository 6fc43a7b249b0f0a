package com.dornero.features.returns.returnsrevamp.ui.productsselection.fragment

/**
 * What the products selection's rows ask of their screen.
 */
interface ItemsActionsListener {
    /** Pick (or, [isModification], change) the reason of [quantity] of the product. */
    fun defineReturnReason(position: Int, productId: Long, quantity: Int, reasonCode: Int?, isModification: Boolean = false)
    fun deleteReturnReason(productId: Long)
    fun onMessageChanged(productId: Long, message: String)
    fun onQuantityChanged(productId: Long, quantity: Int)
    fun onDropdownOpened(productId: Long)
    fun onDropdownClosed(productId: Long)
}
