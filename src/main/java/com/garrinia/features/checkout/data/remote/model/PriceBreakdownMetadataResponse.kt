/*
 * Gson model for the price-breakdown metadata, exposed as PriceBreakdownMetadata;
 * isZeroPaymentOrder stays null when the response omits is_zero_payment.
 */
package com.garrinia.features.checkout.data.remote.model

import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.dto.PriceBreakdownMetadata

data class PriceBreakdownMetadataResponse(
    @SerializedName("is_zero_payment")
    val isZeroPaymentOrder: Boolean? = null,
) : PriceBreakdownMetadata
