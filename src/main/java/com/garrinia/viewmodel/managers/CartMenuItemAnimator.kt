package com.garrinia.viewmodel.managers

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar

/**
 * Tints the icons of a toolbar (its navigation icon and its menu items, the cart among them) as
 * the header behind them changes colour. [animateTint] fades from the current tint; [applyTint]
 * sets it at once.
 */
class CartMenuItemAnimator {

    @ColorInt
    private var currentTint: Int? = null
    private var animator: ValueAnimator? = null

    fun applyTint(toolbar: Toolbar, @ColorInt tint: Int) {
        animator?.cancel()
        currentTint = tint
        tintIcons(toolbar, tint)
    }

    fun animateTint(toolbar: Toolbar, @ColorInt tint: Int, durationMs: Long) {
        val from = currentTint
        if (from == null || from == tint) {
            applyTint(toolbar, tint)
            return
        }
        animator?.cancel()
        animator = ValueAnimator.ofObject(ArgbEvaluator(), from, tint).apply {
            duration = durationMs
            addUpdateListener {
                val color = it.animatedValue as Int
                currentTint = color
                tintIcons(toolbar, color)
            }
            start()
        }
    }

    private fun tintIcons(toolbar: Toolbar, @ColorInt tint: Int) {
        val filter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        toolbar.navigationIcon?.mutate()?.colorFilter = filter
        val menu = toolbar.menu
        for (index in 0 until menu.size()) {
            menu.getItem(index).icon?.mutate()?.colorFilter = filter
        }
    }
}
