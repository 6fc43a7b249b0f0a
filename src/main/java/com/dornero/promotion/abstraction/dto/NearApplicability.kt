package com.dornero.promotion.abstraction.dto

/**
 * What the cart still lacks for a promotion to apply.
 */
interface NearApplicability {
    val generalMessage: TranslationValue?
    val contextMessage: TranslationValue?
    val missingAmount: Double?
    val missingQuantity: Int?
}
