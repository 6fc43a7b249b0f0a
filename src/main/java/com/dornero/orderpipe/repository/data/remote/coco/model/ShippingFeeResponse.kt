/*
 * Carries a shipping fee parsed from a remote response, exposing it through the ShippingFee
 * interface with an optional previous amount beside the current one.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.v3.ShippingFee

@Keep
internal data class ShippingFeeResponse(
    override val previousAmount: Double?,
    override val amount: Double,
    override val name: String?,
    @SerializedName("loyaltyApplied")
    override val isLoyaltyApplied: Boolean,
    @SerializedName("freeShipping")
    override val isFreeShipping: Boolean,
    @SerializedName("freeShippingSecondOrder")
    override val isFreeShippingSecondOrder: Boolean,
    @SerializedName("reopen")
    override val isReopen: Boolean
) : ShippingFee
