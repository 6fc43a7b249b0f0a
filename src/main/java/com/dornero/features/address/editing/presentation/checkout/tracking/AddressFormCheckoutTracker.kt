/*
 * Reports address-form button clicks and page views to Mixpanel for the checkout funnel, with no
 * state kept between calls. Each method builds one event, applies the funnel defaults, marks it as
 * a click or a page view, and sends it at once using the held Context.
 */
package com.dornero.features.address.editing.presentation.checkout.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

class AddressFormCheckoutTracker(private val context: Context) : AddressFormCheckoutEventTracker {

    override fun trackValidateFtbAddressClick() {
        MixpanelTracker.MixpanelEvent
            .clickEvent("Validate FTB Address")
            .withFunnelDefaults()
            .markAsClick()
            .track(context)
    }

    override fun trackValidateAddressClick() {
        MixpanelTracker.MixpanelEvent
            .clickEvent("Validate my Address")
            .withFunnelDefaults()
            .markAsClick()
            .track(context)
    }

    /**
     * Page views name their page through pageName, while the click events carry only the event
     * name.
     */
    override fun trackAddNewAddressView() {
        MixpanelTracker.MixpanelEvent
            .event("View Page")
            .withFunnelDefaults()
            .pageName("Add a New Address")
            .markAsPageView()
            .track(context)
    }

    override fun trackAddFtbAddressView() {
        MixpanelTracker.MixpanelEvent
            .event("View Page")
            .withFunnelDefaults()
            .pageName("Add a FTB Address")
            .markAsPageView()
            .track(context)
    }
}
