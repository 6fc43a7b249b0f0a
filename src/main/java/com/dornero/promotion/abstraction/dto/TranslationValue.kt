package com.dornero.promotion.abstraction.dto

/**
 * A text sent either as is (verbatim) or as a translation key.
 */
interface TranslationValue {
    val verbatim: String?
    val translationKey: String?
}
