package com.garrinia.ui.footprint

import android.view.ViewTreeObserver
import android.widget.TextView
import com.garrinia.R
import com.garrinia.ui.CarbonFootprintView

/**
 * Watches the layout of the footprint text of [view]: a text cut with an ellipsis is let out onto
 * as many lines as it needs.
 */
class EllipsisListener(private val view: CarbonFootprintView) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val text = view.findViewById<TextView>(R.id.carbon_footprint)
        val layout = text.layout ?: return
        if (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
            text.maxLines = Int.MAX_VALUE
            text.ellipsize = null
        }
    }
}
