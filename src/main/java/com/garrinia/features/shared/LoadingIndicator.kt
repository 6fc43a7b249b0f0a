/*
 * Keeps at most one non-cancelable, untitled progress dialog. Each show first hides any earlier
 * dialog.
 */
package com.garrinia.features.shared

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * The app-wide blocking progress spinner: one at a time, shown over the given screen while a request runs,
 * and hidden by whoever ends the request.
 */
object LoadingIndicator {

    /**
     * Holds the dialog currently shown, or null. show and hide both replace it.
     */
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(context: Context) {
        hide()
        val activity = context.findActivity()
        // When the screen is finishing or gone, nothing is shown and dialog stays null.
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        dialog = Dialog(activity ?: context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    @JvmStatic
    fun hide() {
        val shown = dialog ?: return
        // Cleared before dismissing, so a second hide does nothing.
        dialog = null
        val activity = shown.context.findActivity()
        // A dialog whose activity is already destroyed is only forgotten, not dismissed.
        if (shown.isShowing && (activity == null || !activity.isDestroyed)) {
            shown.dismiss()
        }
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. Any other context gives null.
     */
    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.findActivity()
        else -> null
    }
}
