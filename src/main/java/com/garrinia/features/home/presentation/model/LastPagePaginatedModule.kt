package com.garrinia.features.home.presentation.model

import androidx.annotation.ColorInt
import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * What a paginated module shows under its last loaded page.
 */
sealed interface LastPagePaginatedModule : DisplayableItem {

    /**
     * How much of module [name] is shown ([progress] out of 100, told by [label]) and the page
     * [pageId] that loading more fetches.
     */
    data class Footer(
        val name: String,
        val label: Label,
        @ColorInt val colorKey: Int?,
        val progress: Int,
        val isLoading: Boolean,
        val pageId: Long
    ) : LastPagePaginatedModule {
        override val itemId: Long
            get() = "$name footer".hashCode().toLong()
    }

    /** The footer's [text] and the [styledText] of its button. */
    data class Label(val text: String, val styledText: String)
}
