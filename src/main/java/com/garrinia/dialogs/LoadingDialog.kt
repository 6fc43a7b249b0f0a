package com.garrinia.dialogs

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * The one wait dialog shown while a request runs: [show] replaces any earlier one, [hide] dismisses it.
 */
object LoadingDialog {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        hide()
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
