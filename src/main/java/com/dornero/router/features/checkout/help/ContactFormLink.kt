/*
 * Links to the contact form with a ContactFormParameter, while the target screen name stays fixed.
 */
package com.dornero.router.features.checkout.help

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

enum class ContactFormActivityName : ActivityName {
    ContactForm,
}

/**
 * Opens the contact form (UnifiedContactFormActivity) with [parameter].
 */
@Parcelize
data class ContactFormLink(override val parameter: ContactFormParameter) : ActivityLink<ContactFormActivityName> {

    /**
     * As a body property this is left out of the parcel, so every instance, even one rebuilt from
     * a parcel, sets it to ContactForm again.
     */
    @IgnoredOnParcel
    override val activityName = ContactFormActivityName.ContactForm
}
