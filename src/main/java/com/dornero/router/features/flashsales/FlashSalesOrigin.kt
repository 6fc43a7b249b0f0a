package com.dornero.router.features.flashsales

/**
 * Where a sale was entered from, handed on when the sale is opened.
 */
enum class FlashSalesOrigin {
    Home,
    OneDayList
}
