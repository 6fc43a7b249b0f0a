/*
 * Tells the router which activity opens for a contact form link. The when maps each name to an
 * activity class, and getActivityNames registers every entry of the name enum with this mapper.
 */
package com.dornero.features.postsales.help.route

import com.dornero.features.postsales.help.contactform.presentation.UnifiedContactFormActivity
import com.dornero.router.features.checkout.help.ContactFormActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Maps the contact form's name (the ContactFormLink) to UnifiedContactFormActivity.
 */
internal object ContactFormRoute : ActivityNameMapper<ContactFormActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out ContactFormActivityName>) =
        when (activityLink.activityName) {
            // The when is exhaustive over the enum. If an entry is added without a branch,
            // compilation fails instead of the router failing at run time.
            ContactFormActivityName.ContactForm -> UnifiedContactFormActivity::class.java
        }

    override fun getActivityNames() = ContactFormActivityName.entries.toTypedArray()
}
