/*
 * Extension properties over CartNature. One flags the four FLASH_* natures as flash; the other
 * maps each nature to a readable title-case string.
 */
package com.dornero.orderpipe.common.ext

import com.dornero.orderpipe.abstraction.v3.CartNature

val CartNature.isFlash: Boolean
    get() = when (this) {
        CartNature.FLASH_LOYALTY -> true
        CartNature.FLASH_VBI_CLASSIC -> true
        CartNature.FLASH_VBI_CLASSIC_LOYALTY -> true
        CartNature.FLASH_SOLO -> true

        else -> false
    }

val CartNature.name: String
    get() = when (this) {
        CartNature.FLASH_LOYALTY -> "Flash Loyalty"
        CartNature.FLASH_VBI_CLASSIC -> "Flash Vbi Classic"
        CartNature.FLASH_VBI_CLASSIC_LOYALTY -> "Flash Vbi Classic Loyalty"
        CartNature.FLASH_SOLO -> "Flash Solo"

        CartNature.LOYALTY_SOLO -> "Loyalty Solo"
        CartNature.MARKETPLACE_SOLO -> "Marketplace Solo"
        CartNature.VBI_CLASSIC_SOLO -> "Vbi Classic Solo"
        CartNature.VBI_CLASSIC_LOYALTY -> "Vbi Classic Loyalty"
        CartNature.VBI_THIRD_PARTY_SOLO -> "Vbi Third Party Solo"
        CartNature.UNKNOWN -> "Unknown"
    }
