/*
 * A title row inflated from its layout and sized to the width reported by DisplayWidthProvider.
 * setTitle hides the whole view when the title is null or blank, and otherwise shows the view with
 * that text.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.garrinia.core.utils.kotlinx.android.view.applyDisplayWidth
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.misc.DisplayWidthProvider

class SubmoduleTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_submodule_title, this)

        // Width is applied once at construction, so it does not change if the display width
        // changes afterwards.
        val displayWidth = DisplayWidthProvider.getDisplayWidth(context)
        applyDisplayWidth(this, displayWidth)
    }

    /**
     * Looked up lazily on the first setTitle call, after init has inflated the child into this
     * view.
     */
    private val titleView by lazy<TextView> { findViewById(R.id.submodule_title) }

    fun setTitle(title: String?) {
        if (title.isNullOrBlank()) hide() else {
            show()
            titleView.text = title
        }
    }
}
