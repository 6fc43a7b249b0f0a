/*
 * The grid's column choices, each with its span count.
 */
package com.dornero.catalog.ui.adapter

enum class ColumnCount(val count: Int) {
    ONE(1),
    TWO(2),
    FOUR(4)
}
