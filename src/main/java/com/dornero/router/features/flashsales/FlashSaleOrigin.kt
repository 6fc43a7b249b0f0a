package com.dornero.router.features.flashsales

/**
 * How a catalogue was reached; the catalogue adds an alert row for the similar-style and
 * top-products lists.
 */
enum class FlashSaleOrigin {
    Mocked,
    WithSimilarStyle,
    WithTopProducts
/** Where a flash sale was reached from: its brand page, or a brand alert the member set. */
enum class FlashSaleOrigin {
    ALERT, Brand;

    enum class Type { INSTANT_RESPONSE }
}
