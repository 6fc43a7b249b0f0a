/*
 * Configures a PopupWindow for a tooltip from a TooltipPopupViewState, and sets the view it shows.
 */
package com.dornero.kawaui.atom.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.PopupWindow

internal class TooltipPopupWindow(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : PopupWindow(context, attributeSet, defStyleAttr) {

    fun applyViewState(tooltipPopupViewState: TooltipPopupViewState) {
        width = tooltipPopupViewState.width
        height = tooltipPopupViewState.height
        // Outside touches reach the popup, and the touch interceptor from the state sees them
        // first.
        isOutsideTouchable = true
        isTouchable = true
        // Without clipping, the popup may be placed partly off the screen edge.
        isClippingEnabled = false
        isFocusable = tooltipPopupViewState.focusable
        animationStyle = tooltipPopupViewState.animationStyle
        // A transparent background drawable, so only the content layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setTouchInterceptor(tooltipPopupViewState.onTouchListener)
        setOnDismissListener(tooltipPopupViewState.onDismissListener)
    }

    fun setContentLayout(contentLayout: View) {
        contentView = contentLayout
    }
}
