// Written from its callers (CartNatureDeserializer, CartNatureKt, the order pipe's pages): the v3 cart's nature.
package com.dornero.orderpipe.abstraction.v3

enum class CartNature {
    FLASH_LOYALTY,
    FLASH_VBI_CLASSIC,
    FLASH_VBI_CLASSIC_LOYALTY,
    FLASH_SOLO,
    LOYALTY_SOLO,
    MARKETPLACE_SOLO,
    VBI_CLASSIC_SOLO,
    VBI_CLASSIC_LOYALTY,
    VBI_THIRD_PARTY_SOLO,
    UNKNOWN
}
