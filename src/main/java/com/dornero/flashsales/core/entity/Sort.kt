/*
 * Holds a sort choice as an id and a label. PERTINENCE has id 0.
 */
package com.dornero.flashsales.core.entity

data class Sort(
    val id: Int,
    val label: String
)

enum class SortOption(val id: Int) {
    PERTINENCE(0)
}
