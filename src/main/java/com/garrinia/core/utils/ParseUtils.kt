package com.garrinia.core.utils

/**
 * Lenient number parsing for values the services send as text.
 */
object ParseUtils {

    /**
     * The number in the text, 0 when there is none.
     */
    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parseInt(value: Int?): Int = value ?: 0
}
