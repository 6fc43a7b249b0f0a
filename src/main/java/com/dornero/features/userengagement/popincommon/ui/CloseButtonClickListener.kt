package com.dornero.features.userengagement.popincommon.ui

import android.view.View

/**
 * The pop-in's close button: leaves the pop-in as cancelled.
 */
class CloseButtonClickListener(private val activity: PopInActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.cancelAndFinish()
    }
}
