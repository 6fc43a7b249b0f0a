/*
 * Binds a categories module into a titled horizontal carousel row. The nested carousel, its
 * adapter and its spacing decoration are created once per holder, and each bind only updates the
 * title, side padding and the adapter's categories. Padding and clipping depend on the tablet flag
 * read at construction. Category clicks reach the listener together with the module they belong
 * to.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet
import com.garrinia.features.home.presentation.model.CategoriesModule
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.adapter.CategoryAdapter
import com.garrinia.features.home.ui.singlehome.listener.CategoryClickListener
import com.garrinia.utils.DeviceMetrics

class CategoriesModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The adapter and decoration are attached here so that bind and the decoration can cast the
     * adapter back to CategoryAdapter; putting a different adapter on this carousel would break
     * those casts.
     */
    private val categoriesCarousel: RecyclerView =
        itemView.findViewById<RecyclerView>(R.id.categories_carousel).apply {
            setHasFixedSize(true)
            adapter = CategoryAdapter(LayoutInflater.from(context))
            addItemDecoration(CategoriesCarouselItemDecoration(context))
        }

    private val isTablet: Boolean = itemView.context.resources.isTablet
    private val titleView: TextView = itemView.findViewById(R.id.categories_title)
    /**
     * Must stay below isTablet: property initializers run in order, and computePadding reads
     * isTablet, which would still be false if it were declared later.
     */
    private val horizontalPadding = computePadding(itemView.context)

    fun bind(categoryModule: CategoriesModule, listener: CategoryClickListener) {
        titleView.text = categoryModule.title
        categoriesCarousel.setPadding(
            horizontalPadding, categoriesCarousel.paddingTop,
            horizontalPadding, categoriesCarousel.paddingBottom
        )
        // On tablets the padding clips items; on phones items scroll through the padding area.
        categoriesCarousel.clipToPadding = isTablet

        val categoryAdapter = categoriesCarousel.adapter as CategoryAdapter
        categoryAdapter.setCategories(categoryModule) {
            listener.onCategoryClick(it, categoryModule)
        }
    }

    private fun computePadding(context: Context): Int =
        if (isTablet) {
            // Tablet padding is the tablet's side margin plus the default module padding.
            DeviceMetrics.getHorizontalMargin(context) + context.resources.getDimensionPixelSize(R.dimen.module_item_default_padding)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.margin_xxlarge)
        }

    /**
     * Adds 12 dp after every carousel item except the one the adapter reports as last, so no
     * trailing gap follows the final item.
     */
    private class CategoriesCarouselItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val spacing = DeviceUtils.dpToPx(context, CATEGORIES_CAROUSEL_ITEMS_SPACING)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as CategoryAdapter

            val isLastItem = adapter.isLastItem(position)

            outRect.left = 0
            outRect.right = if (isLastItem) 0 else spacing
            outRect.top = 0
            outRect.bottom = 0
        }

    }

    companion object {
        private const val CATEGORIES_CAROUSEL_ITEMS_SPACING = 12
    }
}
