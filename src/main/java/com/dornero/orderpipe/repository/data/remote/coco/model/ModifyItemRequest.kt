/*
 * Pairs a product id with a quantity for an item modification request.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

@Keep
internal data class ModifyItemRequest(
    val productId: String,
    val quantity: Int
)
