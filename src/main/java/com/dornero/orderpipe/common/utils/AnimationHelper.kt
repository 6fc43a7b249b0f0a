/*
 * Animates a view's layout height between zero and its content height, for 500 ms each way.
 * collapse posts to the view's message queue and then animates from the current height down to 0.
 * Each frame writes the value through updateHeight. At 0 the view and the optional neighbour are
 * hidden, and the end callback runs through AnimationEndListener. expand shows both views and
 * measures the content height. It animates from 1 up to that height and finishes on WRAP_CONTENT.
 */
package com.dornero.orderpipe.common.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.garrinia.core.utils.kotlinx.android.view.makeGone as hide
import com.garrinia.core.utils.kotlinx.android.view.makeVisible as show

object AnimationHelper {

    fun collapse(viewToAnimate: View, neighbourToResize: View? = null, performAnimationEndAction: () -> Unit = NoOpAction.instance) {
        // Posting defers the read of viewToAnimate.height until queued work, such as a pending
        // layout pass, has run.
        viewToAnimate.post({ animateCollapse(viewToAnimate, performAnimationEndAction, neighbourToResize) })
    }

    private fun animateCollapse(viewToAnimate: View, performAnimationEndAction: () -> Unit, neighbourToResize: View?) {
        // A view that is 300 px tall yields values running from 300 down to 0.
        ObjectAnimator.ofInt(viewToAnimate.height, 0).apply {
            duration = 500
            addListener(AnimationEndListener(performAnimationEndAction))
            addUpdateListener { animation ->
                onCollapseUpdate(viewToAnimate, neighbourToResize, animation)
            }
            start()
        }
    }

    private fun onCollapseUpdate(viewToAnimate: View, neighbourToResize: View?, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The frame that reaches 0 hides the view instead of setting height 0, and only that frame
        // hides the neighbour.
        if (value > 0) {
            updateHeight(viewToAnimate, value)
        } else {
            hide(viewToAnimate)
            neighbourToResize?.let { hide(neighbourToResize) }
        }
    }

    fun expand(viewToAnimate: View, neighbourToResize: View?) {
        neighbourToResize?.let { show(neighbourToResize) }
        show(viewToAnimate)

        // Height 1 keeps the freshly shown view almost closed until the first animation frame.
        updateHeight(viewToAnimate, 1)
        // Measuring uses the full screen width exactly and an unconstrained height, so `full`
        // assumes the view spans the screen width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(Resources.getSystem().displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        viewToAnimate.measure(widthSpec, heightSpec)

        val full = viewToAnimate.measuredHeight
        ObjectAnimator.ofInt(1, full).apply {
            duration = 500
            addUpdateListener { animation ->
                onExpandUpdate(full, viewToAnimate, animation)
            }
            start()
        }
    }

    private fun onExpandUpdate(full: Int, viewToAnimate: View, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The last frame reaches `full` and switches to WRAP_CONTENT, so later content changes can
        // still resize the view.
        if (full > value) {
            updateHeight(viewToAnimate, value)
        } else {
            updateHeight(viewToAnimate, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The params are assigned back because setLayoutParams makes the view request a new layout
     * with the new height.
     */
    private fun updateHeight(view: View, newHeight: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = newHeight
        view.layoutParams = layoutParams
    }

    /**
     * Default end action that does nothing.
     */
    private class NoOpAction private constructor() : () -> Unit {
        /**
         * One shared instance serves as the default for every collapse call.
         */
        companion object {
            val instance = NoOpAction()
        }

        override fun invoke() {

        }
    }
}
