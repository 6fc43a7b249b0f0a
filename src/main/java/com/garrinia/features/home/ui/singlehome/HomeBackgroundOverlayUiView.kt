/*
 * Draws a vertical gradient under a guideline and moves both as content scrolls. whenLaidOut must
 * be called first: after the next global layout, it stores the guideline start as topLimit and the
 * gradient's measured height as bottomLimit. updateLayout then moves the guideline toward 0 and
 * lengthens the gradient by up to 60px as scrollY grows, and it does nothing until topLimit is
 * set.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import com.garrinia.features.home.ui.R

class HomeBackgroundOverlayUiView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val middleGuideline: Guideline
  private val gradientBackground: View

  init {
    inflate(context, R.layout.view_home_background_overlay, this)
    middleGuideline = findViewById(R.id.guideline_middle)
    gradientBackground = findViewById(R.id.white_gradient_background)

    // With BOTTOM_TOP orientation, the first color in the array is drawn at the bottom edge.
    gradientBackground.background = GradientDrawable(
      GradientDrawable.Orientation.BOTTOM_TOP,
      intArrayOf(
        ContextCompat.getColor(context, R.color.white_100),
        ContextCompat.getColor(context, R.color.white_80),
        ContextCompat.getColor(context, R.color.white_40),
        ContextCompat.getColor(context, R.color.white_00)
      )
    )
  }

  private val moduleListOffset = resources.getDimensionPixelSize(R.dimen.home_background_offset_from_module_list)

  private var bottomLimit: Int? = null
  private var topLimit: Int? = null

  private val gradientHeight
    get() = gradientBackground.height

  private val guidelineBegin
    get() = (middleGuideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin

  private fun withHeight(params: ViewGroup.LayoutParams, height: Int): ViewGroup.LayoutParams {
    return params.apply { this.height = height }
  }

  fun whenLaidOut(scrollY: Int, onInitialized: () -> Unit) {
    viewTreeObserver?.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            // Removed immediately so later layouts do not reset the limits or call onInitialized
            // again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)

            val begin = scrollY + moduleListOffset
            topLimit = begin
            middleGuideline.setGuidelineBegin(begin)
            bottomLimit = gradientHeight

            // Pins the layout height to the measured pixel height, so updateLayout's later changes
            // are absolute pixel values.
            gradientBackground.layoutParams = withHeight(gradientBackground.layoutParams, gradientHeight)

            onInitialized()
          }
        }
    )
  }

  fun updateLayout(scrollY: Int) {
    val top = topLimit ?: return
    val guidelineTop = computeGuidelinePosition(scrollY, top)
    // The guideline and gradient params are reassigned only when the value differs, which avoids a
    // new layout request on every scroll event.
    if (guidelineTop != guidelineBegin) {
      middleGuideline.setGuidelineBegin(guidelineTop)
    }
    val bottom = bottomLimit ?: return
    val bottomValue = interpolateOffset(scrollY, bottom, gradientHeight)
    if (bottomValue != gradientHeight) {
      gradientBackground.layoutParams = withHeight(gradientBackground.layoutParams, bottomValue)
    }
  }

  private fun interpolateOffset(currentOffset: Int, maxBottomValue: Int, fullHeight: Int): Int {
    val bottomHeight = 60
    // The height grows by 60px per half of the gradient height scrolled (integer half) and is
    // clamped to [maxBottomValue, maxBottomValue + 60]. With max 400, fullHeight 400 and scroll
    // 100, the result is 400 + 60 * 100 / 200 = 430, and a negative scroll stays at 400.
    val decrementValue = bottomHeight * (currentOffset.toFloat() / ((fullHeight / 2)))
    val newValue = maxBottomValue + decrementValue
    return when {
      newValue < maxBottomValue            -> maxBottomValue
      newValue > maxBottomValue + 60 -> maxBottomValue + 60
      else                             -> newValue.toInt()
    }
  }

  private fun computeGuidelinePosition(currentOffset: Int, maxTopValue: Int): Int {
    // The guideline rises with scroll: a top of 300 with scroll 100 gives 200, scroll 400 gives 0,
    // and a negative scroll is capped at 300.
    val diff = maxTopValue - currentOffset
    return when {
      diff < 0        -> 0
      diff > maxTopValue -> maxTopValue
      else            -> diff
    }
  }
}
