/*
 * Shows an arrow drawable and sizes it from an ArrowState inside a LinearLayout.
 */
package com.dornero.kawaui.atom.tooltip

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView

internal class TooltipArrowView(context: Context) : AppCompatImageView(context) {

    fun applyArrowState(arrowState: ArrowState) {
        setImageDrawable(arrowState.drawable)
        // Width and height swap for LEFT and RIGHT, so a 20x10 arrow takes 10x20 when it points
        // sideways.
        layoutParams = if (arrowState.direction == TooltipDirection.TOP || arrowState.direction == TooltipDirection.BOTTOM) {
            LinearLayout.LayoutParams(arrowState.width, arrowState.height, 0f)
        } else {
            LinearLayout.LayoutParams(arrowState.height, arrowState.width, 0f)
        }.apply {
            gravity = Gravity.CENTER
        }
    }
}
