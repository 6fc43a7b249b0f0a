/*
 * Resolves the column count actually used. When the resources report a tablet, FOUR becomes TWO
 * and every other count becomes ONE. Otherwise the requested count is returned as is.
 */
package com.dornero.catalog.presentation.helper

import android.content.Context
import com.dornero.catalog.ui.adapter.ColumnCount
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet

class ColumnCountResolver(private val context: Context) {

    fun resolveColumnCount(columnCount: ColumnCount): ColumnCount = if (context.resources.isTablet) columnCount.halveColumnCount() else columnCount

    private fun ColumnCount.halveColumnCount(): ColumnCount = when (this) {
        ColumnCount.FOUR -> ColumnCount.TWO
        else -> ColumnCount.ONE
    }

}
