package com.dornero.kawaui.atom.toast

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dornero.kawaui.R

/**
 * A KawaUI toast to use when wanting to display something like "Copied to the clipboard".
 *
 * First get an instance:
 *
 * ```kotlin
 * KawaUiToast.create(anchor)
 * ```
 *
 * Then display it.
 *
 * ```kotlin
 * fun show(
 *      text: String,
 *      @DrawableRes drawable: Int,
 *      @StyleRes animationStyle: Int = R.style.ToastAnimation,
 *      xOffset: Int = 0,
 *      yOffset: Int = 0,
 *      duration: Long = 2_000,
 * )
 * ```
 */
class KawaUiToast private constructor(
    val anchor: View
) {

    /**
     * Show a default toast.
     *
     * ```kotlin
     * private fun showDefault() {
     *   kawaUiToast.showDefault("Done!", R.drawable.ic_info)
     * }
     * ```
     *
     * @param text the string text to display in the toast
     * @param drawable id of the drawable icon to display
     */
    fun showDefault(text: String, @DrawableRes drawable: Int) {
        // Uses the default animation, no offset and a 2_000 ms duration.
        show(text = text, drawable = drawable)
    }

    /**
     * Show a fully customized toast.
     *
     * ```kotlin
     * private fun showWithDurationAndAnimation() {
     *   kawaUiToast.show("Copied to clipboard!", R.drawable.ic_info, animationStyle = R.style.ToastAnimation, xOffset = 0, yOffset = -100, duration = 1_000)
     * }
     * ```
     *
     * @param text the string text to display in the toast
     * @param drawable id of the drawable icon to display
     * @param animationStyle id of the animation style to apply
     * @param xOffset the X offset to apply from the anchor
     * @param yOffset the Y offset to apply from the anchor
     * @param duration the duration in milliseconds before the toast is dismissed
     */
    fun show(
        text: String,
        @DrawableRes drawable: Int,
        @StyleRes animationStyle: Int = R.style.ToastAnimation,
        xOffset: Int = 0,
        yOffset: Int = 0,
        duration: Long = 2_000,
    ) {
        // A new window and view are built on every call, so overlapping calls show separate toasts
        // that are each dismissed on their own.
        val window = createPopupWindow()
        // With a null parent, the root layout params of the toast layout are ignored; the window
        // size comes from the WRAP_CONTENT values set in createPopupWindow.
        val view: View = LayoutInflater.from(anchor.context).inflate(R.layout.toast, null)
        view.findViewById<AppCompatImageView>(R.id.toast_drawable).setImageDrawable(ContextCompat.getDrawable(anchor.context, drawable))
        view.findViewById<TextView>(R.id.toast_text).text = text
        window.animationStyle = animationStyle
        window.contentView = view
        // Not touchable, so the toast never takes touches from the screen underneath.
        window.isTouchable = false
        // A null background keeps the default popup frame from being drawn around the toast
        // layout.
        window.setBackgroundDrawable(null)
        // With Gravity.CENTER the offsets are measured from the centre, not from the anchor. For
        // example, yOffset = -100 puts the toast 100 px above centre.
        window.showAtLocation(rootView(anchor), Gravity.CENTER, xOffset, yOffset)
        // The dismissal is posted on the toast's own view. For example, duration = 1_000 hides it
        // after one second.
        view.postDelayed({ window.dismiss() }, duration)
    }

    private fun createPopupWindow(): PopupWindow {
        return PopupWindow(anchor.context).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    companion object {

        /**
         * Create a new instance of [KawaUiToast]
         *
         * @param anchor needed to create the toast window
         * @return a new instance of [KawaUiToast]
         */
        @JvmStatic
        fun create(anchor: View): KawaUiToast = KawaUiToast(anchor)
    }
}
