package com.dornero.router.features.flashsales

/**
 * The kind of sale a product or catalogue comes from, as the server numbers it.
 */
enum class SaleSource(val value: Int) {
    FlashSale(0),
    Marketplace(1)
}
