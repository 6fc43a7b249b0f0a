/*
 * Holds one named subtotal line from a remote response as a SubtotalDetail, where only the amount
 * is required.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.SubtotalDetail

@Keep
internal data class SubtotalDetailResponse(
    override val name: String?,
    override val msrp: Double?,
    override val amount: Double
) : SubtotalDetail
