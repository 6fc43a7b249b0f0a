package com.dornero.router.features.flashsales

/** Where a flash sale was reached from: its brand page, or a brand alert the member set. */
enum class FlashSaleOrigin {
    ALERT, Brand;

    enum class Type { INSTANT_RESPONSE }
}
