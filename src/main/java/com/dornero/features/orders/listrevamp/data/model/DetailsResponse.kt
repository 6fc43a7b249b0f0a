/*
 * Parsed order details; only url is exposed through Details, while type stays on this class.
 */
package com.dornero.features.orders.listrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.listrevamp.domain.dto.Details

@Keep
data class DetailsResponse(
    val type: String,

    override val url: String
) : Details
