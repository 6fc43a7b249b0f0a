package com.dornero.features.returns.returnsrevamp.ui.productsselection.adapter

/**
 * What a row of the products selection reports of the member's actions on it.
 */
internal interface ProductItemListener {
    fun onDefineReturnReason()
    fun onReturnReasonDelete()
    fun onMessageChanged(message: String)
    fun onQuantitySelected(newQuantity: String)
    fun onDropdownOpened()
    fun onDropdownClosed()
    fun onModifierClick()
}
