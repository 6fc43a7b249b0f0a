package com.dornero.sales.catalog.filter.presentation

// Splits the list into the elements before [index] and the rest.
fun <T> List<T>.split(index: Int): Pair<List<T>, List<T>> {
    // Only negative indexes throw; an index at or past size puts everything in the first half.
    require(index >= 0) { "Requested split at index $index is less than zero." }
    return when {
        index == 0 -> Pair(emptyList(), toList())
        index >= size -> Pair(this, emptyList())
        else -> Pair(subList(0, index), subList(index, size))
    }
}
