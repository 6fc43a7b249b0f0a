package com.garrinia.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The app's image view: the image views the screens load pictures into (logos, banners,
 * thumbnails) are of this type. With a [hRatio] above 0 its height follows its width (height =
 * width × hRatio), as banners keep their proportions.
 */
open class VPImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var hRatio: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (hRatio > 0f) {
            setMeasuredDimension(measuredWidth, (measuredWidth * hRatio).toInt())
        }
    }
}
