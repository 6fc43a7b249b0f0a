/*
 * Gson model for a sale that exposes its code, name and cover images through Sale.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.orders.detailrevamp.domain.dto.Sale

/**
 * id is not an override, so only SalesResponse callers see it.
 */
@Keep
@StabilityInferred(parameters = 0)
data class SalesResponse(
    override val code: String,
    val id: String,
    override val name: String,
    override val images: List<CoverImageResponse>?
) : Sale
