package com.dornero.features.returns.returnsrevamp.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.atom.button.KawaUiButton

/**
 * The bar at the foot of a return step holding its action button; it rises over the list while
 * the list is scrolled away from its end.
 */
class ReturnsActionToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val actionOneButton: KawaUiButton get() = getChildAt(0) as KawaUiButton

    fun setOnActionOneButtonClickedListener(onClick: () -> Unit) {
        actionOneButton.setOnClickListener { onClick() }
    }

    fun setScrollView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                ViewCompat.setElevation(this@ReturnsActionToolbar, if (recyclerView.canScrollVertically(1)) ELEVATION else 0f)
            }
        })
    }

    private companion object {
        const val ELEVATION = 8f
    }
}
