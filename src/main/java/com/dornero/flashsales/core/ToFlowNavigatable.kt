package com.dornero.flashsales.core

/** A host that carries out where a flash-sale screen asks to go (FlashSalesFragment, through its FlowNavigator). */
interface ToFlowNavigatable {
    fun navigate(flow: FlashSaleNavigation)
}
