package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.CartMetadata

/**
 * {
 * "hideShippingFeesOnSummary": false
 * }
 */
@Keep
internal data class CartMetadataResponse(
    override val hideShippingFeesOnSummary: Boolean
) : CartMetadata
