package com.garrinia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A panel over the screen's bottom that shows its content hidden, collapsed, anchored (at [expandedPoint] of the
 * height) or expanded; a tap on [dragView] moves it between anchored and expanded. The [Listener] is told each
 * state reached.
 */
class SlidingUpPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class PanelState { HIDDEN, COLLAPSED, ANCHORED, EXPANDED }

    interface Listener {
        fun onPanelExpanded()
        fun onPanelCollapsed()
        fun onPanelAnchored()
    }

    private var listener: Listener? = null

    var expandedPoint: Float = 1f

    var dragView: View? = null
        set(value) {
            field = value
            value?.setOnClickListener {
                panelState = if (panelState == PanelState.EXPANDED) PanelState.ANCHORED else PanelState.EXPANDED
            }
        }

    var panelState: PanelState = PanelState.COLLAPSED
        set(value) {
            if (field == value) return
            field = value
            visibility = if (value == PanelState.HIDDEN) View.GONE else View.VISIBLE
            when (value) {
                PanelState.EXPANDED -> listener?.onPanelExpanded()
                PanelState.ANCHORED -> listener?.onPanelAnchored()
                PanelState.COLLAPSED -> listener?.onPanelCollapsed()
                PanelState.HIDDEN -> Unit
            }
        }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
