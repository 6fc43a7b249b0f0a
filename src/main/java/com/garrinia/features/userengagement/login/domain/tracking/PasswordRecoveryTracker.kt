/*
 * Reports Mixpanel events for the two password-recovery popins: page views when the email input
 * popin or the email sent popin is shown, and button clicks tagged with the popin that holds the
 * button. The page strings are repeated literally across methods, so a rename must change every
 * copy to keep the events under one page.
 */
package com.garrinia.features.userengagement.login.domain.tracking

import android.content.Context

import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

class PasswordRecoveryTracker(private val context: Context) {

    fun trackEmailProviderSelected() {
        MixpanelTracker.MixpanelEvent2
                .buttonClick("Email provider")
                .page("Email sent popin (password recovery)")
                .track(context)
    }

    fun trackEmailInputShown() {
        MixpanelTracker.MixpanelEvent2
                .pageView("Email input popin (password recovery)")
                .track(context)
    }

    fun trackSendAnotherEmail() {
        MixpanelTracker.MixpanelEvent2
                .buttonClick("Send another email")
                .page("Email sent popin (password recovery)")
                .track(context)
    }

    fun trackReinitializePassword() {
        MixpanelTracker.MixpanelEvent2
                .buttonClick("Reinitialize my password")
                .page("Email input popin (password recovery)")
                .track(context)
    }

    fun trackEmailSentShown() {
        MixpanelTracker.MixpanelEvent2
                .pageView("Email sent popin (password recovery)")
                .track(context)
    }
}
