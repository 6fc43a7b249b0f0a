/*
 * Checks that the deeplink launcher, given a link whose host no route maps, sends a logged-out
 * user to the welcome screen and finishes. Before the test the backend starts and the login status
 * is forced to logged out. The test answers the init screen, when the launcher opens one, with a
 * not-logged-in result. It then inspects the next activity the launcher starts.
 */
package com.garrinia.features.init.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.userengagement.welcome.ui.WelcomeActivity
import com.garrinia.features.init.ui.InitActivity
import com.garrinia.features.init.ui.InitResult
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeeplinkLauncherActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    @Test
    fun `a link that no route maps falls back to the welcome screen for a visitor`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("appvp://nowhere/42"))
            .setClass(ApplicationProvider.getApplicationContext(), DeeplinkLauncherActivity::class.java)

        val launcher = Robolectric.buildActivity(DeeplinkLauncherActivity::class.java, link).setup().get()

        // the first launch of a session shows the init screen before the link is routed
        var started = shadowOf(launcher).nextStartedActivity
        // Robolectric does not run the started init activity, so the test plays its part by
        // handing the launcher the result that screen would return; only then does the launcher
        // start its next screen.
        if (started.component!!.className == InitActivity::class.java.name) {
            shadowOf(launcher).receiveResult(
                started, Activity.RESULT_OK, Intent().putExtra("INIT_RESULT_KEY", InitResult.NotLoggedIn)
            )
            started = shadowOf(launcher).nextStartedActivity
        }

        // The unmapped link resolves to the welcome screen, and the launcher finishes itself
        // instead of staying on the back stack.
        assertEquals(WelcomeActivity::class.java.name, started.component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
