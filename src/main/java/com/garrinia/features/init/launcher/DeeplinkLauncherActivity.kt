/*
 * Entry screen for launches that carry an external URI: it records launch tracking data from that
 * URI, then either routes the URI through the router or falls back to home or welcome. When a
 * splash is required, the init screen runs first and its result drives the same decision in
 * handleInitResult; otherwise onCreate decides at once. Both paths end with an optional cookie
 * compliance screen.
 */
package com.garrinia.features.init.launcher

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.dornero.router.deeplink.fromUri
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.initui.InitUIActivityLink
import com.dornero.router.features.userengagement.welcome.WelcomeActivityLink
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.dornero.vpcore.route.link.deeplink.UriDeepLink
import com.garrinia.app.ActivityLifecycleTracker
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.LauncherScreen
import com.garrinia.authentication.LoginSession
import com.garrinia.features.init.R
import com.garrinia.features.init.ui.CookieComplianceActivity
import com.garrinia.features.init.ui.InitResult
import com.garrinia.features.open.doors.OpenDoorFeatureFlagProvider
import com.garrinia.vpcore.tracking.compliance.ComplianceChecker
import javax.inject.Inject
import timber.log.Timber

/**
 * This activity is shown when the app is started from outside (using an external deeplink):
 * use the deeplink router to handle the deeplink using the current state of login.
 */
@LauncherScreen
internal class DeeplinkLauncherActivity : CoreActivity() {

    @Inject
    lateinit var memberLoginStatusProvider: LoginSession

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var mOpenDoorFeatureFlagProvider: OpenDoorFeatureFlagProvider

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state; the callback reads the init screen's
     * parcelable result, which may be null.
     */
    private val initResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val initResult = result.data?.getParcelableExtra<InitResult?>("INIT_RESULT_KEY")
            handleInitResult(result.resultCode, initResult)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so router and the other injected fields are ready before anything
        // below reads them.
        injectDependencies()
        super.onCreate(savedInstanceState)

        // Launch tracking is initialized with default values first; handleLaunchUri then
        // reinitializes it with the partner id and UTM values from the URI when one is present.
        LaunchUriHandler.trackAppLaunch(this)
        intent?.data?.let { deeplink ->
            LaunchUriHandler.handleLaunchUri(this, deeplink)
        }

        // With a splash, navigation waits for the init screen's result; without it, the login
        // session decides directly.
        if (ActivityLifecycleTracker.shouldShowSplash()) {
            showInitSplash()
        } else {
            if (!handleDeeplink()) {
                // No deeplink: open home or welcome based on login state
                if (memberLoginStatusProvider.isLoggedIn) {
                    openHome()
                } else {
                    openWelcomeOrHome()
                }
            }
            showCookieComplianceIfNeeded()
        }
    }

    private fun injectDependencies() {
        LauncherComponent.builder()
            .applicationComponent(ApplicationComponentHolder.component)
            .build()
            .inject(this)
    }

    private fun showInitSplash() {
        val initIntent = router.createIntent(this, InitUIActivityLink)
        initResultLauncher.launch(initIntent)
    }

    private fun handleInitResult(resultCode: Int, initResult: InitResult?) {
        // Any other result code leaves this activity in place with nothing opened.
        if (resultCode == Activity.RESULT_OK) {
            if (!handleDeeplink()) {
                // No deeplink: open home or welcome based on the init result
                if (initResult is InitResult.LoggedIn) {
                    openHome()
                } else {
                    openWelcomeOrHome()
                }
            }
            showCookieComplianceIfNeeded()
        }
    }

    /**
     * Returns true only after the router navigated and this activity finished; no URI, an unmapped
     * URI or a NullPointerException during mapping or navigation all return false, so startup
     * continues to the fallback screens.
     */
    private fun handleDeeplink(): Boolean {
        return intent?.data?.let { deeplink ->
            try {
                val deeplinkIntent = UriDeepLink.fromUri(deeplink)
                router.navigate(this, deeplinkIntent)
                finish()

                true
            } catch (e: NoDeepLinkMapperException) {
                // The deeplink was not mapped, but not critical:
                // Not handled => carry on with startup
                Timber.w(e, "$deeplink")
                false
            } catch (e: NullPointerException) {
                // Deeplink not handled correctly: carry on with startup
                Timber.w(e, "$deeplink")
                false
            }
        } ?: false
    }

    private fun showCookieComplianceIfNeeded() {
        // Launch CookieComplianceActivity if needed
        if (ComplianceChecker.isComplianceRequired()) {
            startActivity(CookieComplianceActivity.createIntent(this))
        }
    }

    private fun openHome() {
        val intent = router.createIntent(this, HomesActivityLink())
        startActivity(intent)
        finish()
    }

    private fun openWelcomeOrHome() {
        // With mOpenDoorFeatureFlagProvider enabled, users who are not logged in also land on home
        // instead of the welcome screen.
        if (mOpenDoorFeatureFlagProvider.isEnabled()) {
            openHome()
        } else {
            val intent = router.createIntent(this, WelcomeActivityLink())
            startActivity(intent)
            // remove welcome transition
            overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out
            )
            finish()
        }
    }
}
