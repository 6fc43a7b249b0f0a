package com.garrinia.utils

import java.util.regex.Pattern

/**
 * Patterns the forms check their input with.
 */
object RegexUtils {

    @JvmField
    val EMAIL_PATTERN: Pattern = Pattern.compile(
        "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )

    val emailPattern: Pattern
        get() = EMAIL_PATTERN

    // France (1), Spain (3, 66) and Italy (4, 69), the address types with known zip codes: 5 digits.
    private val FIVE_DIGIT_TYPES = setOf(1, 3, 4, 66, 69)
    private val FIVE_DIGITS: Pattern = Pattern.compile("\\d{5}")
    // Any other country: 3 to 10 letters, digits, spaces or dashes.
    private val ANY_ZIP_CODE: Pattern = Pattern.compile("[A-Za-z0-9][A-Za-z0-9 -]{1,8}[A-Za-z0-9]")

    /**
     * The zip code pattern of the address type (the country code of the address form).
     */
    fun getZipcodePattern(addressType: Int): Pattern =
        if (addressType in FIVE_DIGIT_TYPES) FIVE_DIGITS else ANY_ZIP_CODE
}
