package com.dornero.router.features.flashsales

/**
 * The flash-sales screens' route values.
 */
object FlashSalesRoute {

    /**
     * The kind of banner a sale is entered from, handed on when the sale is opened.
     */
    enum class DynamicOperationType {
        OneDay
    }
}
