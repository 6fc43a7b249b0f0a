package com.dornero.features.userengagement.termsandconditionspopin.presentation

import androidx.lifecycle.ViewModel
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import kotlinx.parcelize.Parcelize

/**
 * The pop-in's link parameter: the address of the terms and conditions document to accept (the pop-in feed's
 * tcData.documentUrl).
 */
@Parcelize
data class AddressKey(val value: String) : ParcelableParameter

/**
 * What the terms and conditions pop-in tracks with.
 */
class TermsAndConditionsPopInTracker(val mixPanelManager: MixPanelManager)

class TermsAndConditionsPopInViewModel(val tracker: TermsAndConditionsPopInTracker) : ViewModel() {

    /** Tracks the member's acceptance of the new terms. */
    fun trackAccept() {
        tracker.mixPanelManager.event("Click").property("Accept T&C", "Click Name").property("T&C popin", "Page Name").track()
    }
}
