package com.dornero.router.features.address

/**
 * The flow an address screen serves; it picks the list fragment and where a chosen address goes.
 */
enum class AddressConfigurationType {
    ACCOUNT,
    BILLING,
    CHECKOUT,
    POST_SALES
}
