/*
 * Receives Accengage in-app messages and shows, through InAppPresenter, only those using the
 * custom interstitial template. Other templates are ignored, and SDK errors are logged to Timber
 * with their message and code.
 */
package com.garrinia.vpcore.tracking.accengage

import com.ad4screen.sdk.A4S
import com.ad4screen.sdk.InApp
import timber.log.Timber

class InAppCallback : A4S.Callback<InApp> {
    private fun isCustomInterstitial(app: InApp): Boolean {
        val displayTemplate: String? = app.displayTemplate
        return displayTemplate == "com_ad4screen_sdk_template_custom_interstitial"
    }

    override fun onResult(inApp: InApp) {
        if (isCustomInterstitial(inApp)) {
            InAppPresenter(inApp).show()
        }
    }

    override fun onError(errorCode: Int, message: String) {
        Timber.e(RuntimeException("$message $errorCode"))
    }
}
