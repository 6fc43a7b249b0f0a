/*
 * Recoverable cart items with total savings and units, exposed as RecoverableItems.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.RecoverableItems

/**
 * Declared public, so visible outside this module.
 */
@Keep
data class RecoverableItemsResponse(
    override val itemList: List<CartProductResponse>,
    override val totalSavings: Double,
    override val totalUnits: Int
) : RecoverableItems
