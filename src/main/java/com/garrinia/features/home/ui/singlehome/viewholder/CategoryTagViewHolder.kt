/*
 * Builds a tag grid for a category module inside a ConstraintLayout. Each bind updates the title
 * and rebuilds the tags only when the list differs from the one last shown. Earlier tag views are
 * removed, CategoryTagViewFactory makes new ones with fresh ids, and ChunkedConstraintLayout
 * receives the first id of each row.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.CategoryBannerItem
import com.garrinia.features.home.presentation.model.CategoryModule
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.CategoryTagViewFactory
import com.garrinia.features.home.ui.singlehome.ChunkedConstraintLayout
import com.garrinia.features.home.ui.singlehome.listener.CategoryClickListener

class CategoryTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val categoryTagLayout: ConstraintLayout = view.findViewById(R.id.categories_tag_layout)
    private val titleView: TextView = view.findViewById(R.id.categories_tag_title)
    private val dividerView: View = view.findViewById(R.id.categories_tag_divider)

    private val spanCount: Int =
        itemView.context.resources.getInteger(R.integer.tag_category_module_span_count)
    private val tagViewFactory = CategoryTagViewFactory(itemView.context)
    private val tagDecoration: ChunkedConstraintLayout = ChunkedConstraintLayout(
        dividerView.id,
        itemView.context.resources.getDimensionPixelSize(R.dimen.tag_category_module_item_margin),
        categoryTagLayout,
        itemView.context
    )
    /**
     * Children present before any bind; tag views are always added after them, so this index is
     * where removal starts.
     */
    private val initialChildCount = categoryTagLayout.childCount

    private var displayedTags = emptyList<CategoryBannerItem>()

    fun bind(categoryModule: CategoryModule, listener: CategoryClickListener) {
        titleView.text = categoryModule.title

        // Equal lists skip the rebuild entirely, so the existing tag views keep the listener from
        // the bind that created them.
        if (categoryModule.tags == displayedTags) return

        displayedTags = categoryModule.tags

        // Drop the tag views added by a previous bind, keeping the layout's own children
        if (categoryTagLayout.childCount > initialChildCount) {
            categoryTagLayout.removeViews(initialChildCount, categoryTagLayout.childCount - initialChildCount)
        }

        val ids = createViewIds(categoryModule.tags)
        val tagViews = tagViewFactory.createTagViews(categoryModule, listener, ids)
        for (tagView in tagViews) {
            // Width 0 is ConstraintLayout's match-constraint size, so width comes from the
            // constraints.
            categoryTagLayout.addView(tagView, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Rows hold spanCount tags; with 7 tags and a span of 3 the rows are positions 0-2, 3-5
        // and 6, so the ids at positions 0, 3 and 6 are passed.
        tagDecoration.layoutChunks(ids.chunked(spanCount).map { it.first() })
    }

    private fun createViewIds(tags: List<CategoryBannerItem>) = tags.map { View.generateViewId() }
}
