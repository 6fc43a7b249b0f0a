package com.garrinia.core.utils

object Strings {
    /**
     * The parts joined in order; a null part adds nothing.
     */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
