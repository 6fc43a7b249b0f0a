package com.dornero.flashsales.core.entity

/**
 * One option of a filter; [state] holds a [CheckState] value.
 */
data class AdditionalProp(
    val id: String,
    val title: String,
    val state: Int
)
