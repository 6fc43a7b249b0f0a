/*
 * Turns each banner of a category module into a clickable text tag. createTagViews walks the
 * banners in order and hands each one, with the id at the same index, to createTagView. That
 * method inflates the tag layout, sets the text and id, and sends clicks to the listener with both
 * the banner and its module.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrinia.core.utils.kotlinx.lang.toDisplayText
import com.garrinia.features.home.presentation.model.CategoryBannerItem
import com.garrinia.features.home.presentation.model.CategoryModule
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.listener.CategoryClickListener

internal class CategoryTagViewFactory(private val context: Context) {

    /**
     * viewIds needs at least one id per banner, or the index lookup throws. Every banner must be a
     * CategoryBannerItem, or the cast fails. A module with no banners gives an empty list.
     */
    fun createTagViews(
        categoryModule: CategoryModule,
        listener: CategoryClickListener,
        viewIds: List<Int>,
    ): List<View> = categoryModule.banners.mapIndexed { index, bannerItem ->
        createTagView(
            categoryBanner = bannerItem as CategoryBannerItem,
            categoryModule = categoryModule,
            listener = listener,
            viewId = viewIds[index],
        )
    }

    /**
     * The layout is inflated without a root, so the view comes back unattached and without parent
     * layout params.
     */
    fun createTagView(
        categoryBanner: CategoryBannerItem,
        categoryModule: CategoryModule,
        listener: CategoryClickListener,
        viewId: Int,
    ): View = (View.inflate(context, R.layout.view_category_tag, null) as TextView).apply {
        text = categoryBanner.title.toDisplayText().trim()
        setOnClickListener { listener.onCategoryClick(categoryBanner, categoryModule) }
        // The caller-chosen id lets the view be found and constrained by that id later.
        id = viewId
    }
}
