/*
 * Uses an outline provider with outline clipping, so the image and background are cut to 8dp
 * corners.
 */
package com.garrinia.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

/**
 * An image clipped to a rounded rectangle.
 */
class CustomShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VPImageView(context, attrs, defStyleAttr) {

    private val cornerRadius = resources.displayMetrics.density * 8

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Read on each outline query, so the rounded rectangle follows the view's current
                // size.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
