/*
 * True when index equals lastIndex, which is -1 for an empty list.
 */
package com.garrinia.core.utils.kotlinx.lang

fun <T> List<T>.isLastIndex(index: Int): Boolean {
    return lastIndex == index
}
