package com.garrinia.ui.common.loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The one progress dialog shown while a request runs ([show]) until [hide]. */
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
