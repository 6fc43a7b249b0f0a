/*
 * Gson model for an order's seller behind Seller, holding the name as a plain string.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.JsonAdapter
import com.dornero.features.orders.detailrevamp.data.deserializer.SellerDeserializer
import com.dornero.features.orders.detailrevamp.domain.dto.Seller

/**
 * type is built by SellerDeserializer instead of Gson's default reflection on Seller.SellerType.
 */
@Keep
@StabilityInferred(parameters = 0)
data class SellerResponse(
    override val name: String,
    @JsonAdapter(SellerDeserializer::class)
    override val type: Seller.SellerType
) : Seller
