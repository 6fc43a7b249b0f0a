/*
 * Gson response model for a promotion incentive; appliedOver, format and type are turned into
 * Incentive enums by the deserializer named in each field's JsonAdapter annotation.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.promotion.abstraction.dto.Incentive
import com.dornero.promotion.remote.data.remote.deserializer.AppliedOverDeserializer
import com.dornero.promotion.remote.data.remote.deserializer.IncentiveFormatDeserializer
import com.dornero.promotion.remote.data.remote.deserializer.IncentiveTypeDeserializer

/**
 * currencyCode and type override nothing in Incentive, so callers holding only an Incentive cannot
 * read them.
 */
@Keep
internal data class IncentiveResponse(
    override val amount: Double,
    @JsonAdapter(AppliedOverDeserializer::class)
    override val appliedOver: Incentive.AppliedOver,
    @JsonAdapter(IncentiveFormatDeserializer::class)
    override val format: Incentive.Format,
    val currencyCode: String,
    @JsonAdapter(IncentiveTypeDeserializer::class)
    val type: Incentive.Type,
    override val option: OptionResponse,
) : Incentive
