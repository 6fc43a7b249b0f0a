/*
 * Tells the router which activity class opens each misc activity name: every MiscActivityName goes
 * to the legal terms or privacy policy screen, and every AboutAppActivityName to AboutAppActivity.
 */
package com.dornero.features.misc.router

import android.app.Activity
import com.dornero.features.misc.AboutAppActivity
import com.dornero.features.misc.legalterms.LegalTermsActivity
import com.dornero.features.misc.privacy.PrivacyPolicyPdfActivity
import com.dornero.router.features.misc.AboutAppActivityName
import com.dornero.router.features.misc.MiscActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * The legal screens' activities: the legal terms and the privacy policy.
 */
internal object MiscActivityNameMapper : ActivityNameMapper<MiscActivityName> {

    override fun getActivityNames(): Array<MiscActivityName> = MiscActivityName.values()

    /**
     * The when is an expression over all enum constants, so a new MiscActivityName fails to
     * compile here until it gets a branch.
     */
    override fun getActivityClass(activityLink: ActivityLink<out MiscActivityName>): Class<out Activity> =
        when (activityLink.activityName) {
            MiscActivityName.LegalTerms -> LegalTermsActivity::class.java
            MiscActivityName.PrivacyPolicy -> PrivacyPolicyPdfActivity::class.java
        }
}

/**
 * The "about the app" page of the member profile.
 */
internal object AboutAppActivityNameMapper : ActivityNameMapper<AboutAppActivityName> {

    override fun getActivityNames(): Array<AboutAppActivityName> = AboutAppActivityName.values()

    /**
     * Ignores the link's name: whatever constant it holds, the about page opens.
     */
    override fun getActivityClass(activityLink: ActivityLink<out AboutAppActivityName>): Class<out Activity> =
        AboutAppActivity::class.java
}
