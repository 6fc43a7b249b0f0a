/*
 * Footer of a paginated module. setState sets the bar's max before its progress, and shows the
 * load button unless a page is loading. Once tapped, the button hides itself before asking for the
 * next page. The child views are looked up lazily on first use and are not inflated here, so they
 * must already be children when setState first runs.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.garrinia.features.home.ui.R

/**
 * How much of a paginated module is loaded, over the button that loads more (hidden while a page
 * loads).
 */
class ProgressBarUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    data class Model(val progress: Int, val maxProgress: Int, val isLoading: Boolean, val onLoad: () -> Unit)

    private val bar: ProgressBar by lazy { findViewById(R.id.paginated_footer_progress) }
    private val loadButton: TextView by lazy { findViewById(R.id.paginated_footer_load_button) }

    fun setState(model: Model, buttonText: CharSequence) {
        // Max first, because ProgressBar clamps progress to the current max: progress 30 set
        // against an old max of 20 would stay at 20.
        bar.max = model.maxProgress
        bar.progress = model.progress
        loadButton.text = buttonText
        loadButton.visibility = if (model.isLoading) View.INVISIBLE else View.VISIBLE
        loadButton.setOnClickListener {
            // Hiding at once keeps a second tap from asking for the same page before the next
            // state, with isLoading set, arrives.
            it.visibility = View.INVISIBLE
            model.onLoad()
        }
    }
}
