/*
 * Maps one promotion from the server's JSON onto the Promotion contract, so parsed objects go
 * straight to code that only knows that interface.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.remote.data.remote.deserializer.PromotionStatusDeserializer
import java.util.Date

@Keep
internal data class PromotionResponse(
    override val promotionId: String,
    override val promocode: String?,
    override val name: String,
    override val dateUntil: Date,
    @JsonAdapter(PromotionStatusDeserializer::class)
    override val status: Promotion.PromotionStatus,
    override val nearApplicability: NearApplicabilityResponse?,
    override val incentive: IncentiveResponse,
    override val tcLink: ConditionLinkResponse?
) : Promotion
