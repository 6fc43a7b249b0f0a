/*
 * Registers the registration feature with the router. One mapper maps the activity name to the
 * step form, one maps the external "registration" deep link to a stack of screens, and one maps
 * the fragment name to the message dialog. The two `when` expressions switch over enums with no
 * else branch, so adding an entry to RegistrationActivityName or RegistrationFragments stops
 * compiling until it is mapped here.
 */
package com.garrinia.features.userengagement.registration.router

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.userengagement.registration.RegistrationActivityName
import com.dornero.router.features.userengagement.registration.RegistrationFragments
import com.dornero.router.features.userengagement.registration.RegistrationRoute
import com.dornero.router.features.userengagement.welcome.WelcomeActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper
import com.garrinia.features.userengagement.registration.ui.stepform.RegistrationConfirmationDialogFragment
import com.garrinia.features.userengagement.registration.ui.stepform.StepFormActivity
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as AppDeepLink

/** The registration screen: the step form. */
internal object SimpleRegistrationResolver : ActivityNameMapper<RegistrationActivityName> {

    /**
     * Every entry of the enum is claimed by this mapper.
     */
    override fun getActivityNames() = RegistrationActivityName.values()

    override fun getActivityClass(activityLink: ActivityLink<out RegistrationActivityName>): Class<out Activity> =
        when (activityLink.activityName) {
            RegistrationActivityName.RegistrationActivity -> StepFormActivity::class.java
        }
}

/**
 * appvp://registration: the sign-up form, over the welcome screen as when the member taps
 * "Sign up" there.
 */
internal object RegistrationCgvResolver : DeepLinkMapper<AppDeepLink> {

    /**
     * Only external schemes match, and only with the path below.
     */
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun path() = "registration"

    /**
     * The link must also be a UriDeepLink, so mapToActivityLinks only ever receives that type.
     */
    override fun accepts(deepLink: DeepLink): Boolean =
        super.accepts(deepLink) && deepLink is AppDeepLink

    /**
     * The welcome link comes first and the form last, the order that puts the form over the
     * welcome screen.
     */
    override fun mapToActivityLinks(deepLink: AppDeepLink): Array<ActivityLink<ActivityName>> =
        arrayOf(WelcomeActivityLink(), RegistrationRoute())
}

/** The registration's message dialog. */
internal object RegistrationFormResolver : FragmentNameMapper<RegistrationFragments> {

    override fun getFragmentClass(fragmentLink: FragmentLink<out RegistrationFragments>): Class<out Fragment> =
        when (fragmentLink.fragmentName) {
            // The only fragment name maps to the dialog class; its title and text come from the
            // link's parameter.
            RegistrationFragments.RegistrationConfirmationDialogFragment -> RegistrationConfirmationDialogFragment::class.java
        }

    /**
     * Every entry of the enum is claimed by this mapper.
     */
    override fun getFragmentNames(): Array<RegistrationFragments> = RegistrationFragments.values()
}

/** The registration's fragments, under the other name the initializer registers them by. */
internal typealias VeepeeRegistrationIdResolver = RegistrationFormResolver
