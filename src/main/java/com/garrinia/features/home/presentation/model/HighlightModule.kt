package com.garrinia.features.home.presentation.model

import androidx.annotation.ColorInt
import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * A module that highlights a few banners in a row, on the module's [backgroundColor].
 */
data class HighlightModule(
    val name: String,
    val banners: List<HighlightBannerItem>,
    @ColorInt val backgroundColor: Int?,
    val colors: Colors?,
    val applyMarginCompat: Boolean
) : DisplayableItem {

    override val itemId: Long
        get() = name.hashCode().toLong()

    data class Colors(@ColorInt val textColor: Int?, @ColorInt val buttonTextColor: Int?)
}
