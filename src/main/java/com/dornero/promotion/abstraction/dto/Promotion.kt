/*
 * Describes a promotion to the rest of the module: its expiry date, incentive, optional condition
 * link, near-applicability data, status and optional promocode.
 */
package com.dornero.promotion.abstraction.dto

import androidx.annotation.Keep
import java.util.Date

interface Promotion {
    val promotionId: String
    val name: String
    val dateUntil: Date
    val incentive: Incentive
    val tcLink: ConditionLink?
    val nearApplicability: NearApplicability?
    val status: PromotionStatus
    val promocode: String?

    @Keep
    enum class PromotionStatus {
        SELECTED,
        AVAILABLE,
        NOT_AVAILABLE,
        ALWAYS_SELECTED,
        UNKNOWN
    }
}
