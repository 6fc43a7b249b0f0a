/*
 * Sends checkout funnel error events to Mixpanel when address validation fails. Both methods send
 * an "Orderpipe Error" event with the error name "Validate" and the funnel defaults, and differ
 * only in the page name.
 */
package com.dornero.features.address.editing.presentation.checkout.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withErrorName
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

class AddressFormCheckoutErrorTracker(private val context: Context) : AddressFormCheckoutErrorEventTracker {

    override fun trackValidateError() {
        MixpanelTracker.MixpanelEvent.event("Orderpipe Error")
            .pageName("Address Form")
            .withFunnelDefaults()
            .withErrorName("Validate")
            .track(context)
    }

    /**
     * Same event as trackValidateError, tagged with the FTB address page.
     */
    override fun trackAddFtbValidateError() {
        MixpanelTracker.MixpanelEvent.event("Orderpipe Error")
            .pageName("Add a FTB Address")
            .withFunnelDefaults()
            .withErrorName("Validate")
            .track(context)
    }
}
