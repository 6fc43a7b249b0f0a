/*
 * Holds one voucher or promotion entry. @Keep stops code shrinkers from removing or renaming the
 * class and its members, and minimumCartAmount is the only nullable field.
 */
package com.dornero.features.postsales.vouchers.data.model

import androidx.annotation.Keep
import com.dornero.promotion.abstraction.dto.Incentive.AppliedOver as Applicability
import com.dornero.promotion.abstraction.dto.Incentive.Format

@Keep
data class Details(
    val title: String,
    val minimumCartAmount: Double?,
    val validityDate: String,
    val willExpireSoon: Boolean,
    val amount: Double,
    val format: Format,
    val applicability: Applicability,
    val operationId: Long,
    val operationCode: String
)
