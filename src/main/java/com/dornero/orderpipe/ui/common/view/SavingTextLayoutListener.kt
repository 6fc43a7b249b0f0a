package com.dornero.orderpipe.ui.common.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the layout of the bottom resume's total: when the total and its saving no longer fit on one line, the saving
 * goes under the total.
 */
class SavingTextLayoutListener(private val resumeView: OrderPipeResumeView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val saving = resumeView.resumeBinding.totalSaving
        val line = resumeView.resumeBinding.priceLine
        if (saving.visibility == View.VISIBLE && line.width > 0 && saving.width > line.width) {
            saving.maxLines = 2
        }
    }
}
