/*
 * Adds properties under fixed keys to a Mixpanel event. Each function returns what withProperty
 * returns, so the calls can be chained.
 */
package com.dornero.orderpipe.common.ext

import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

fun MixpanelTracker.MixpanelEvent2.withErrorName(name: String): MixpanelTracker.MixpanelEvent2 {
    return withProperty("Error name", name)
}

fun MixpanelTracker.MixpanelEvent2.withFunnelDefaults(): MixpanelTracker.MixpanelEvent2 {
    // Writes the same three constant values on every call, whatever the event.
    return withProperty("Funnel Type", "Classic")
        .withProperty("Orderpipe Version", "New")
        .withProperty("Orderpipe Test Eligible", true)
}

fun MixpanelTracker.MixpanelEvent2.withRedirectionPage(page: String): MixpanelTracker.MixpanelEvent2 {
    return withProperty("Redirection Page", page)
}
