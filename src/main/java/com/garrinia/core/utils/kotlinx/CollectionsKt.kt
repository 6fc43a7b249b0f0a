package com.garrinia.core.utils.kotlinx

/**
 * The size, 0 for a null collection.
 */
fun Collection<*>?.sizeOrZero(): Int = this?.size ?: 0

fun Array<*>?.sizeOrZero(): Int = this?.size ?: 0
