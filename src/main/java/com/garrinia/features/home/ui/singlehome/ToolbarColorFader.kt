/*
 * Fades the toolbar between transparent and white. A single animator counts from 0 to 255 over 150
 * ms. Each frame turns that count into a fraction that blends the toolbar background and status
 * bar color, and sets the shadow and title alpha. show plays the animator forward, and hide plays
 * it in reverse.
 */
package com.garrinia.features.home.ui.singlehome

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.garrinia.core.utils.StatusBarTinter
import com.garrinia.features.home.ui.R

internal class ToolbarColorFader(
    private val activity: Activity,
    private val toolbar: Toolbar,
    private val toolbarShadow: View,
    private val toolbarTitle: View,
) : ToolbarColorAnimator {

    private val transparentColor = ContextCompat.getColor(activity, R.color.transparent_white)
    private val whiteColor = ContextCompat.getColor(activity, R.color.white)
    private val statusBarTinter = StatusBarTinter()
    private val argbEvaluator = ArgbEvaluator()

    private val fadeAnimator = ValueAnimator.ofInt(0, 255).apply {
        duration = 150
        addUpdateListener { animator ->
            applyAlpha(animator.animatedValue as Int)
        }
    }

    /**
     * start always begins at 0, so calling show while the toolbar is already white fades it in
     * again from transparent.
     */
    override fun show() {
        fadeAnimator.start()
    }

    override fun hide() {
        // If the animator is running, reverse plays back from the current point; otherwise it
        // plays back from the end.
        fadeAnimator.reverse()
    }

    private fun applyAlpha(alpha: Int) {
        // For example, 51 gives 0.2, which is a color 20% of the way from transparentColor to
        // whiteColor.
        with(alpha.toFloat() / 255) {
            val color = argbEvaluator.evaluate(this, transparentColor, whiteColor) as Int
            toolbar.setBackgroundColor(color)
            toolbarShadow.alpha = this
            toolbarTitle.alpha = this
            statusBarTinter.setStatusBarColor(activity, color)
        }
    }
}
