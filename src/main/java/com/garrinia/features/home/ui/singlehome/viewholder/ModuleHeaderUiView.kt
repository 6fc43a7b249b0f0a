/*
 * A vertical header view that inflates its own layout once, at construction, and is then driven
 * only by setState. Each setState call repaints every child from one State value, so a reused view
 * keeps nothing from the state it showed before.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.garrinia.features.home.ui.R

/**
 * The header of a module: its title, and its subtitle when it has one, in the header's colour; a
 * line under the title in the accent colour.
 */
class ModuleHeaderUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Colours are packed ARGB ints, not resource ids. An empty subtitle hides its row.
     */
    data class State(val title: String, val subtitle: String, @ColorInt val headerColor: Int, @ColorInt val accentColor: Int)

    private val title: TextView
    private val subtitle: TextView
    private val accent: View

    init {
        orientation = VERTICAL
        // Attaching the layout to this view before the lookups below lets findViewById find the
        // header's children.
        LayoutInflater.from(context).inflate(R.layout.view_module_header, this, true)
        title = findViewById(R.id.module_header_title)
        subtitle = findViewById(R.id.module_header_subtitle)
        accent = findViewById(R.id.module_header_accent)
    }

    fun setState(state: State) {
        title.text = state.title
        title.setTextColor(state.headerColor)
        subtitle.text = state.subtitle
        subtitle.setTextColor(state.headerColor)
        // GONE rather than INVISIBLE, so a header without a subtitle takes no room for it.
        subtitle.visibility = if (state.subtitle.isEmpty()) View.GONE else View.VISIBLE
        accent.setBackgroundColor(state.accentColor)
    }
}
