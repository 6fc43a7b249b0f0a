package com.dornero.kawaui.atom.multiline_collapsing_toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dornero.kawaui.R
import com.google.android.material.appbar.AppBarLayout

/**
 * The kit's collapsing toolbar: an [AppBarLayout] around the screen's toolbar (its children in the layout),
 * expanded while the content below shows its top and collapsed once the member reached the end. The
 * navigation button is the child view with the id `navigation_button`.
 *
 * A screen whose content goes below the bar (the address list) holds a [Toolbar] child with the id
 * `multiline_toolbar_bar` (its title and navigation icon) and a container with the id
 * `multiline_toolbar_content` for its fragment.
 */
class MultilineCollapsingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    fun setNavigationVisible(visible: Boolean) {
        findViewById<View>(R.id.navigation_button)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun expand() = setExpanded(true, true)

    fun collapse() = setExpanded(false, true)

    private val bar: Toolbar
        get() = findViewById(R.id.multiline_toolbar_bar)!!

    fun setTitle(title: CharSequence?) {
        bar.title = title
    }

    fun setNavigationIcon(icon: Drawable?) {
        bar.navigationIcon = icon
    }

    fun setNavigationIconOnClick(onClick: () -> Unit) {
        bar.setNavigationOnClickListener { onClick() }
    }

    /** The container the screen's fragment goes in. */
    fun getFragmentContainerView(): View = findViewById(R.id.multiline_toolbar_content)!!

    /**
     * Folds with [recyclerView]: expanded while the list shows its top, collapsed once it scrolled.
     * This bar has no part that scrolls away, so either [strategy] keeps its one-line title bar.
     */
    fun setupWithRecyclerView(recyclerView: RecyclerView, strategy: StartScrollStrategy) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.canScrollVertically(-1)) collapse() else expand()
            }
        })
    }
}
