/*
 * Wraps a nullable list of dismissed product strings for recovering a cart.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

@Keep
internal data class RecoverCartRequest(
    val dismissedProducts: List<String>?
)
