/*
 * A single-method callback taking the adapter position of a tapped filter group row.
 */
package com.dornero.sales.catalog.filter.ui.expandable.listener

fun interface OnGroupClickListener {
    fun onGroupClick(position: Int)
}
