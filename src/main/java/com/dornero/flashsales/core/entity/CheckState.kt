/*
 * Turns a filter option's state number into a CheckState. An unknown number, such as 7, falls back
 * to CHECKABLE.
 */
package com.dornero.flashsales.core.entity

enum class CheckState(val value: Int) {
    CHECKABLE(0),
    CHECKED(1),
    DISABLED(2)
}

object CheckStates {
    fun getCheckState(prop: AdditionalProp): CheckState =
        CheckState.values().firstOrNull { it.value == prop.state } ?: CheckState.CHECKABLE
}
