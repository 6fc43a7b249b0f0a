/*
 * Reports login-page analytics to Mixpanel through the shared event builder: a page view and a
 * click on the forgotten-password button, both labelled "Login Page"; only the page view also
 * carries device properties from DeviceUtils.
 */
package com.garrinia.features.userengagement.login.domain.tracking

import android.content.Context

import com.garrinia.core.utils.DeviceUtils
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

class LoginTracker(private val context: Context) {

    fun trackForgotPasswordClick() {
        MixpanelTracker.MixpanelEvent2
                .buttonClick("Forgot my password")
                .page("Login Page")
                .track(context)
    }

    fun trackLoginPageShown() {
        MixpanelTracker.MixpanelEvent2
                .pageView("Login Page")
                .withProperties(DeviceUtils.getDeviceProperties(context))
                .track(context)
    }
}
