package com.garrinia.utils

import android.text.InputType
import java.util.Locale

/**
 * The zip code form of the shop's country (the current locale's): its length and keyboard.
 */
object ZipCodePattern {

    // Countries whose zip codes are 4 digits.
    private val FOUR_DIGITS = setOf("BE", "AT", "CH", "LU", "DK")
    // Countries whose zip codes hold letters, with their longest form ("1234 AB", "SW1A 1AA").
    private val ALPHANUMERIC = mapOf("NL" to 7, "GB" to 8)
    private const val DIGITS = 5

    private val country: String
        get() = Locale.getDefault().country.uppercase(Locale.ROOT)

    fun maxLength(): Int = ALPHANUMERIC[country] ?: if (country in FOUR_DIGITS) 4 else DIGITS

    fun inputType(): Int = if (country in ALPHANUMERIC) {
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    } else {
        InputType.TYPE_CLASS_NUMBER
    }
}
