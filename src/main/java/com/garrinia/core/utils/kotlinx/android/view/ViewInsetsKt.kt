package com.garrinia.core.utils.kotlinx.android.view

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Applies default insets application on this [View] when insets change.
 */
fun View.applyDefaultInsets() {
	// Left and right go into padding; only top and bottom are passed on, with left and right set
	// to 0.
	requestListener { view, insets, initialPadding ->
		view.updatePadding(
			left = initialPadding.left + insets.systemWindowInsetLeft,
			right = initialPadding.right + insets.systemWindowInsetRight
		)
		insets.replaceInsets(
			top = insets.systemWindowInsetTop,
			bottom = insets.systemWindowInsetBottom
		)
	}
}

/**
 * Applies the [targetView]'s top padding based on window insets that the (this) [View] passes to it.
 * If [consumeInsets] is true, the top inset is consumed.
 * @param targetView [View] where padding is to be applied
 * @param consumeInsets boolean to consume this insets after applying
 */
fun View.applyInsetsToTarget(targetView: View = this, consumeInsets: Boolean = false) {
	// The base is this view's padding captured at setup, even when targetView is another view.
	requestListener { _, insets, initialPadding ->
		targetView.updatePadding(top = initialPadding.top + insets.systemWindowInsetTop)
		if (consumeInsets) {
			// Only the top inset is zeroed for views further down.
			insets.replaceInsets(
				left = insets.systemWindowInsetLeft,
				right = insets.systemWindowInsetRight,
				bottom = insets.systemWindowInsetBottom
			)
		} else {
			insets
		}
	}
}

/**
 * Calls [block] with the view, its insets and its initial padding whenever insets are applied.
 */
fun View.requestListener(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
	// Captured once, so each inset pass adds to the original padding instead of stacking on the
	// last result.
	val initialPadding = initialPadding()
	// Replaces any previous insets listener on this view, so only the last of these calls takes
	// effect.
	ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
		block(v, insets, initialPadding)
	}
	requestInsetsWhenAttached()
}

private fun WindowInsetsCompat.replaceInsets(
	left: Int = 0,
	top: Int = 0,
	right: Int = 0,
	bottom: Int = 0
): WindowInsetsCompat {
	// On Q and above the rebuilt insets hold only system window insets; other inset types are not
	// carried over.
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		val systemInsets = Insets.of(left, top, right, bottom)
		WindowInsetsCompat.Builder().setSystemWindowInsets(systemInsets).build()
	} else {
		replaceSystemWindowInsets(left, top, right, bottom)
	}
}

private fun View.initialPadding(): Rect =
	Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * Requests insets now if the [View] is attached, otherwise once it gets attached.
 */
private fun View.requestInsetsWhenAttached() {
	// Insets reach only attached views, so a request made before attachment would not be
	// dispatched.
	if (isAttachedToWindow) {
		ViewCompat.requestApplyInsets(this)
	} else {
		addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
			override fun onViewAttachedToWindow(v: View) {
				// Removed on first attach, so later re-attaches do not request again.
				v.removeOnAttachStateChangeListener(this)
				ViewCompat.requestApplyInsets(v)
			}

			override fun onViewDetachedFromWindow(v: View) {
			}
		})
	}
}

fun View.updatePadding(
	left: Int = paddingLeft,
	top: Int = paddingTop,
	right: Int = paddingRight,
	bottom: Int = paddingBottom
) {
	setPadding(left, top, right, bottom)
}
