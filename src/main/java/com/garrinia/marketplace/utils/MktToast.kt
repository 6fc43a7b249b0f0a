/*
 * Builds a short toast that shows a custom layout, with the string resource set on the layout's
 * message view before the view is attached.
 */
package com.garrinia.marketplace.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/** A marketplace toast: [layoutRes], whose text view `android.R.id.message` shows [messageId]. */
object MktToast {

    @JvmStatic
    fun make(context: Context, @LayoutRes layoutRes: Int, @StringRes messageId: Int): Toast {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        // If the layout has no TextView with this id, findViewById returns null and setText
        // throws.
        view.findViewById<TextView>(android.R.id.message).setText(messageId)
        // The Toast view setter is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        return Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            this.view = view
        }
    }
}
