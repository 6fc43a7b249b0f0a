package com.dornero.promotion.abstraction.dto

/**
 * The link to a promotion's terms and conditions.
 */
interface ConditionLink {
    val anchor: TranslationValue
    val url: TranslationValue
}
