package com.dornero.router.features.flashsales

/**
 * How a catalogue was reached; the catalogue adds an alert row for the similar-style and
 * top-products lists.
 */
enum class FlashSaleOrigin {
    Mocked,
    WithSimilarStyle,
    WithTopProducts
}
