/*
 * Opens the first screen after launch. With a startup deep link that has a mapper, it navigates
 * there. Otherwise it builds a task stack of home plus whichever welcome screens CountryManager
 * enables. That stack is handed to StartupPopinActivity.startWithPopins rather than being started
 * here.
 */
package com.garrinia.features.launcher

import android.app.Activity
import androidx.core.app.TaskStackBuilder
import com.dornero.router.features.userengagement.welcome.LoyaltyWelcomeRoute
import com.dornero.router.features.userengagement.welcome.ReferralWelcomeRoute
import com.dornero.router.features.userengagement.welcome.WelcomeRouteDestination
import com.dornero.router.features.userengagement.welcome.WelcomeRouteParams
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.garrinia.features.ue.popin.StartupPopinActivity
import com.garrinia.manager.CountryManager
import com.garrinia.router.intentbuilder.HomeIntentBuilder
import timber.log.Timber

internal class StartupNavigator(
    private val router: Router
) {
    fun openStartupScreen(activity: Activity, startupDeepLink: DeepLink? = null) {
        if (startupDeepLink != null) {
            try {
                router.navigate(activity, startupDeepLink)
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back does not return here.
                activity.finishAffinity()
                return
            } catch (e: NoDeepLinkMapperException) {
                // A deep link with no mapper is only logged and falls through to the home stack;
                // any other exception from navigate propagates.
                Timber.e(e)
            }
        }

        val intent = HomeIntentBuilder(router).build(activity)
        val taskStackBuilder = TaskStackBuilder.create(activity)
            .addNextIntent(intent)

        // Intents added later sit on top. With all three flags set, the order from the bottom is
        // home, loyalty welcome, referral welcome, welcome, and back walks down toward home.
        if (CountryManager.shouldShowLoyaltyWelcome()) {

            router.createIntent(activity, LoyaltyWelcomeRoute).let {
                taskStackBuilder.addNextIntent(it)
            }

        }
        if (CountryManager.shouldShowReferralWelcome()) {
            router.createIntent(activity, ReferralWelcomeRoute).let {
                taskStackBuilder.addNextIntent(it)
            }
        }

        if (CountryManager.shouldShowWelcome()) {
            val params = WelcomeRouteParams(
                CountryManager.getWelcomePrimaryArgument(),
                CountryManager.getWelcomeSecondaryArgument()
            )
            router.createIntent(activity, WelcomeRouteDestination(params)).let {
                taskStackBuilder.addNextIntent(it)
            }
        }

        StartupPopinActivity.startWithPopins(taskStackBuilder, activity, true)
    }
}
