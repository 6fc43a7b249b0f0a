/*
 * Draws a highlight module as a horizontal RecyclerView of its banners inside a FrameLayout.
 * setState applies the optional background colour, builds and fills the label header only when the
 * model has a label, and hands the banners to the adapter. The list is the frame's first child,
 * which setState relies on.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.ui.R

/**
 * A highlight module: its banners in a row that scrolls sideways, on the module's background.
 */
class HighlightModuleUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    class Model(
        @ColorInt val backgroundColor: Int? = null,
        @ColorInt val textColor: Int? = null,
        @ColorInt val buttonTextColor: Int? = null,
        val banners: List<HighlightBannerUiView.Model>,
        val applyMarginCompat: Boolean = false,
        val label: String? = null,
        val onModuleClicked: (() -> Unit)? = null,
        @ColorInt val headerContainerColor: Int? = null
    )

    private val bannerAdapter = HighlightBannerAdapter()

    init {
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = bannerAdapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** A compact module's label, over its banners; a tap on it opens the module. */
    private val header: TextView by lazy {
        // Created on first use, so a module without a label never gets a header view; it is added
        // after the list and so draws on top of it.
        TextView(context).apply {
            id = R.id.highlight_module_label
            setPadding(HEADER_PADDING, 0, HEADER_PADDING, 0)
            gravity = Gravity.CENTER_VERTICAL
            this@HighlightModuleUiView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, HEADER_HEIGHT))
        }
    }

    fun setState(model: Model) {
        model.backgroundColor?.let(::setBackgroundColor)
        if (model.label != null) {
            header.text = model.label
            model.headerContainerColor?.let(header::setTextColor)
            header.setOnClickListener { model.onModuleClicked?.invoke() }
            // Padding the list by HEADER_HEIGHT moves the banners below the header, which covers
            // the top of the frame.
            getChildAt(0).setPadding(0, HEADER_HEIGHT, 0, 0)
        }
        bannerAdapter.setBanners(model.banners)
    }

    private companion object {
        /**
         * Both sizes are raw pixels, as setPadding and LayoutParams take them, so they don't scale
         * with screen density.
         */
        const val HEADER_HEIGHT = 120
        const val HEADER_PADDING = 40
    }
}
