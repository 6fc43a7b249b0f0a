package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.DiscountDetail

/**
 * {
 * "name": "string",
 * "amount": 0.0
 * }
 */
@Keep
internal data class DiscountDetailResponse(
    override val name: String?,
    override val amount: Double
) : DiscountDetail
