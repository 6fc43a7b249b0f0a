/*
 * Carries the size, focus, listeners and animation style that TooltipPopupWindow.applyViewState
 * copies onto the popup.
 */
package com.dornero.kawaui.atom.tooltip

import android.view.View
import android.widget.PopupWindow

internal class TooltipPopupViewState(
    val width: Int,
    val height: Int,
    val focusable: Boolean,
    val onTouchListener: View.OnTouchListener,
    val onDismissListener: PopupWindow.OnDismissListener,
    val animationStyle: Int,
)
