package com.garrinia.features.userengagement.registration.presentation.delegate

import androidx.appcompat.app.AppCompatActivity
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.garrinia.R
import com.garrinia.analytics.adotmob.AdotMobSdk
import com.garrinia.analytics.base.eventbus.EventBus
import com.garrinia.analytics.base.eventbus.events.MemberSegmentEvent
import com.garrinia.features.userengagement.registration.ui.stepform.listeners.RegistrationResultListener

/**
 * A third-party sign-up has registered the member: the new member's segment is posted and, with the partner
 * opt-in ticked, tracked as the step form's result handler does, then the screen goes on.
 */
class RegistrationResultDelegate {
    fun handle(
        activity: AppCompatActivity,
        registrationConfiguration: String,
        customerId: Int,
        panelistId: String?,
        listener: RegistrationResultListener
    ) {
        EventBus.post(MemberSegmentEvent(null, registrationConfiguration))
        if (activity.findViewById<KawaUiCheckbox>(R.id.registration_optin_partner).isChecked) AdotMobSdk.trackMember(customerId)
        listener.onRegistrationHandled(customerId, panelistId)
    }
}
