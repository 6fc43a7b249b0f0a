package com.dornero.router.features.flashsales

/**
 * How a sale's catalogue or product was reached: the catalogue adds an alert row for the similar-style and top-products
 * lists; a product reached from its brand page or from a brand alert the member set says so.
 */
enum class FlashSaleOrigin {
    Mocked,
    WithSimilarStyle,
    WithTopProducts,
    ALERT,
    Brand;

    enum class Type { INSTANT_RESPONSE }
}
