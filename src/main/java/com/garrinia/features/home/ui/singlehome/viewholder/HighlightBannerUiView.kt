package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.garrinia.features.home.ui.R
import com.garrinia.utils.media.loadImage

/**
 * One banner of a highlight module: its picture (a placeholder until it loads); a tap runs the
 * model's listener.
 */
class HighlightBannerUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    class Model(
        val id: Long,
        val image: String,
        val onClick: () -> Unit,
        @ColorInt val backgroundColor: Int? = null
    )

    fun setState(model: Model) {
        setImageResource(R.drawable.placeholder_banner)
        model.backgroundColor?.let(::setBackgroundColor)
        loadImage(model.image)
        setOnClickListener { model.onClick() }
    }
}
