package com.garrinia.core.utils.kotlinx.lang

/**
 * The empty string, for values that stand in for a missing one.
 */
fun String.Companion.empty(): String = ""

val String.Companion.empty: String
    get() = ""
