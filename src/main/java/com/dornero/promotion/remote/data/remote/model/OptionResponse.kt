/*
 * Response model for an incentive's option; the nullable id is not part of the Option contract.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.dornero.promotion.abstraction.dto.Option

@Keep
internal data class OptionResponse(
    val id: String?,
    override val value: Double,
    override val minAmount: Double?,
    override val minCount: Int?,
) : Option
