package com.garrinia.features.home.presentation.model

import androidx.annotation.ColorInt
import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * A sub-module of a home's universe, with its "see more" [button] (an empty text: none).
 */
sealed class UniverseSubmoduleModel : DisplayableItem {

    open val button: Button
        get() = Button("", "")

    /** A "see more" button: its [text] and the [link] it opens. */
    data class Button(val text: String, val link: String)

    /**
     * A row of products under a [title].
     */
    data class ProductSubmodule(
        val title: String,
        val items: List<LargeBannerItem>,
        override val button: Button = Button("", "")
    ) : UniverseSubmoduleModel() {
        override val itemId: Long
            get() = title.hashCode().toLong()
    }

    /**
     * A compact highlight module of a universe: its banners under its [label].
     */
    data class HighlightSubmodule(
        val label: String,
        val banners: List<HighlightBannerItem>,
        val colors: HighlightModule.Colors,
        val applyMarginCompat: Boolean,
        override val button: Button = Button("", "")
    ) : UniverseSubmoduleModel() {
        override val itemId: Long
            get() = label.hashCode().toLong()
    }

    /**
     * A row of category banners under a [title], on the sub-module's [backgroundColor].
     */
    data class SubmoduleItem(
        val title: String,
        @ColorInt val backgroundColor: Int?,
        val banners: List<SubCategoryBannerItem>,
        override val button: Button = Button("", "")
    ) : UniverseSubmoduleModel() {
        override val itemId: Long
            get() = title.hashCode().toLong()
    }
}
