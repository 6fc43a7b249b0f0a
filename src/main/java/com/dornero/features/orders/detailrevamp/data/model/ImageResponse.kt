/*
 * Gson model exposing a single image url for the Image interface.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep

import com.dornero.features.orders.detailrevamp.domain.dto.Image

@Keep
data class ImageResponse(
    override val url: String,
) : Image
