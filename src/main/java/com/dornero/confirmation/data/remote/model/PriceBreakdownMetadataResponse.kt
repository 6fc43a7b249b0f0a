/*
 * A Gson-mapped reply flag that says whether an order needed no payment; it is null when the key
 * is absent.
 */
package com.dornero.confirmation.data.remote.model

import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.dto.PriceBreakdownMetadata

data class PriceBreakdownMetadataResponse(
    @SerializedName("is_zero_payment")
    val isZeroPaymentOrder: Boolean? = null
) : PriceBreakdownMetadata
