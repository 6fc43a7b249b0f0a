/*
 * Checks the paths from the main launcher through the init screen: a visitor reaches the welcome
 * screen, a logged-in member reaches the home, and a recreated launcher does not start init twice.
 * startFromLauncher builds the real init activity from the intent the launcher asked for and waits
 * for it to finish. It relays that activity's result code and intent back to the launcher and
 * returns whatever the launcher starts next. Each test begins logged out against the test backend.
 */
package com.garrinia.features.init.launcher

import android.content.Intent
import com.dornero.features.userengagement.welcome.ui.WelcomeActivity
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.init.ui.InitActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import com.garrinia.vpcore.validation.model.UserLoginInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Before
    fun backend() {
        TestBackend.start()
        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /** Starts the launcher, runs the init screen it asks for and hands its result back: what the launcher opens. */
    private fun startFromLauncher(): Intent {
        val launcher = Robolectric.buildActivity(MainLauncherActivity::class.java).setup().get()
        val initIntent = shadowOf(launcher).nextStartedActivity
        val init = Robolectric.buildActivity(InitActivity::class.java, initIntent).setup().get()
        // The init screen works asynchronously, so its result code and intent exist only once it
        // is finishing.
        waitFor { init.isFinishing }
        shadowOf(launcher).receiveResult(initIntent, shadowOf(init).resultCode, shadowOf(init).resultIntent)
        // The launcher may start its next screen after handling the result asynchronously, so this
        // polls with peek, which leaves the intent in the queue for the next line to take.
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        return shadowOf(launcher).nextStartedActivity
    }

    @Test
    fun `the launcher recreated does not start the init screen again`() {
        val launcher = Robolectric.buildActivity(MainLauncherActivity::class.java).setup()
        assertEquals(InitActivity::class.java.name, shadowOf(launcher.get()).nextStartedActivity.component!!.className)
        // The queue was emptied by the assertion above, so null here means the recreated instance
        // started nothing; a second init intent would fail this.
        launcher.recreate()
        assertNull(shadowOf(launcher.get()).nextStartedActivity)
    }

    @Test
    fun `a visitor goes from the launcher through init to the welcome screen`() {
        assertEquals(WelcomeActivity::class.java.name, startFromLauncher().component!!.className)
    }

    @Test
    fun `a member who is logged in goes from the launcher through init to the home`() {
        val component = ApplicationComponentHolder.component
        val information = UserLoginInformation.Builder().email("claire.martin@example.com").password("secret123").siteId(1).build()
        val login = component.loginValidationHandler().validate(component.defaultValidationStrategy(), information).test()
        // The login runs asynchronously; once the test observer holds a value the session counts
        // as logged in, so init reports a member.
        waitFor { login.values().isNotEmpty() }

        assertEquals(HomesActivity::class.java.name, startFromLauncher().component!!.className)
    }
}
