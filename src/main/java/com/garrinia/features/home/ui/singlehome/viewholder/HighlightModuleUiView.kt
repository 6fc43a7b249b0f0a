package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
        val applyMarginCompat: Boolean = false
    )

    private val bannerAdapter = HighlightBannerAdapter()

    init {
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = bannerAdapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setState(model: Model) {
        model.backgroundColor?.let(::setBackgroundColor)
        bannerAdapter.setBanners(model.banners)
    }
}
