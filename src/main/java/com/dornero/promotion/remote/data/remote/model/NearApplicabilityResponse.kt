/*
 * Response model for near-applicability data; every field is nullable, so an absent message,
 * missing amount or missing quantity parses as null.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.dornero.promotion.abstraction.dto.NearApplicability

@Keep
internal data class NearApplicabilityResponse(
    override val generalMessage: TranslationValueResponse?,
    override val contextMessage: TranslationValueResponse?,
    override val missingAmount: Double?,
    override val missingQuantity: Int?,
) : NearApplicability
