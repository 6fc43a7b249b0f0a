/*
 * Gson model for a cover image whose size goes through SizeDeserializer via @JsonAdapter, so an
 * unrecognised size fails the whole parse.
 */
package com.dornero.features.orders.detailrevamp.data.model

import com.dornero.features.orders.detailrevamp.domain.dto.CoverImageSize

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.dornero.features.orders.detailrevamp.data.deserializer.SizeDeserializer
import com.dornero.features.orders.detailrevamp.domain.dto.CoverImage

@Keep
data class CoverImageResponse(
    @JsonAdapter(SizeDeserializer::class) override val size: CoverImageSize,
    override val url: String,
) : CoverImage
