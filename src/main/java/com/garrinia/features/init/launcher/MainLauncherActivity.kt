/*
 * Entry screen for launches from the launcher icon: on a fresh start it records launch tracking
 * and runs the init screen for a result. That result picks the destination. Logged in goes to home
 * behind a startup popin. Logged out and not logged in go to the welcome screen in different
 * modes, unless mOpenDoorFeatureFlagProvider routes them to home as well. A result without
 * InitResult finishes this activity.
 */
package com.garrinia.features.init.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.TaskStackBuilder
import com.dornero.router.features.initui.InitUIActivityLink
import com.dornero.router.features.userengagement.welcome.WelcomeActivityLink
import com.dornero.router.features.userengagement.welcome.WelcomeMode
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.Router
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.LauncherScreen
import com.garrinia.core.utils.kotlinx.rx.bindToLifecycle
import com.garrinia.features.init.R
import com.garrinia.features.init.ui.CookieComplianceActivity
import com.garrinia.features.init.ui.InitResult
import com.garrinia.features.open.doors.OpenDoorFeatureFlagProvider
import com.garrinia.features.ue.popin.StartupPopinActivity
import com.garrinia.vpcore.tracking.compliance.ComplianceChecker
import javax.inject.Inject

/**
 * This activity is shown when the app is started from the launcher (launcher icon)
 * and uses the init result to decide between the welcome screen and the home.
 */
@LauncherScreen
internal class MainLauncherActivity : CoreActivity() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var mOpenDoorFeatureFlagProvider: OpenDoorFeatureFlagProvider

    private val initResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val initResult = result.data?.getParcelableExtra<InitResult?>("INIT_RESULT_KEY")
            handleInitResult(initResult, result.resultCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)

        // Only a fresh start launches init; after recreation, the launcher registered as a field
        // still receives the pending result.
        if (savedInstanceState == null) {
            LaunchUriHandler.trackAppLaunch(this)

            val initIntent = router.createIntent(this, InitUIActivityLink)
            initResultLauncher.launch(initIntent)
        }
    }

    private fun injectDependencies() {
        LauncherComponent.builder()
            .applicationComponent(ApplicationComponentHolder.component)
            .build()
            .inject(this)
    }

    private fun handleInitResult(initResult: InitResult?, resultCode: Int) {
        // A cancelled init screen with no result data ends the launcher; the else branch below
        // also finishes for any null result.
        if (resultCode == Activity.RESULT_CANCELED && initResult == null) {
            finish()
        }
        when (initResult) {
            is InitResult.LoggedIn -> openHomeWithPopin()
            is InitResult.LoggedOut -> openHomeOrWelcomeFromLink()
            is InitResult.NotLoggedIn -> openHomeOrWelcome()
            else -> finish()
        }
    }

    /**
     * Builds a back stack of home followed, when compliance is required, by the cookie compliance
     * screen, and hands it to the startup popin; binding to the lifecycle ties what start returns
     * to this activity's lifecycle.
     */
    private fun openHomeWithPopin() {
        val homeIntent = ApplicationComponentHolder.component
            .homeNavigator()
            .getHomeIntent(this)
        val taskStackBuilder = TaskStackBuilder.create(this)
            .addNextIntent(homeIntent)
        if (ComplianceChecker.isComplianceRequired()) {
            taskStackBuilder.addNextIntent(CookieComplianceActivity.createIntent(this))
        }
        StartupPopinActivity.start(
            taskStackBuilder = taskStackBuilder,
            launchingActivity = this,
            enableLoggedUserSteps = true
        )
            .bindToLifecycle(lifecycle)
    }

    /**
     * Same as openHomeOrWelcome except the welcome screen opens in its logged-out mode.
     */
    private fun openHomeOrWelcomeFromLink() {
        if (mOpenDoorFeatureFlagProvider.isEnabled()) {
            openHomeWithPopin()
        } else {
            val intent = router.createIntent(
                this,
                WelcomeActivityLink(WelcomeMode.LoggedOut)
            )
            launchIntentAndFinish(intent)
        }
    }

    private fun openHomeOrWelcome() {
        if (mOpenDoorFeatureFlagProvider.isEnabled()) {
            openHomeWithPopin()
        } else {
            val intent = router.createIntent(this, WelcomeActivityLink())
            launchIntentAndFinish(intent)
        }
    }

    private fun launchIntentAndFinish(intent: Intent) {
        // And copy the original deeplink in the destination intent, if any...
        intent.data = getIntent().data
        startActivity(intent)
        // remove welcome transition
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
        finish()
    }
}
