package com.dornero.features.returns.returnsrevamp.ui.common.util

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A line of [divider] between the rows of the return flow's lists.
 */
class ReturnsDividerItemDecoration(context: Context, @DrawableRes divider: Int) :
    DividerItemDecoration(context, VERTICAL) {
    init {
        ContextCompat.getDrawable(context, divider)?.let(::setDrawable)
    }
}
