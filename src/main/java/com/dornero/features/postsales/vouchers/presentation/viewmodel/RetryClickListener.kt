package com.dornero.features.postsales.vouchers.presentation.viewmodel

import android.app.Activity
import android.view.View

/**
 * The error state's retry: the screen is created again, and its creation loads the vouchers anew.
 */
class RetryClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.recreate()
    }
}
