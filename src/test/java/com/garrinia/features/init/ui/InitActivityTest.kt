/*
 * Checks the init screen's outcomes: a visitor gets a not-logged-in result, a saved login the
 * backend accepts leaves the member logged in, and a refused one ends logged out with the saved
 * login dropped. An unreachable backend shows an error dialog and the screen does not finish. Each
 * test starts from a logged-out session. initWithSavedLogin writes a saved login into the app's
 * default preferences, starts the activity, waits for it to finish and returns what it put under
 * INIT_RESULT_KEY.
 */
package com.garrinia.features.init.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.autologin.AutoLoginStore
import com.garrinia.authentication.LoginStatus
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InitActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /** The login the app keeps for its auto-login, then the init screen's result. */
    private fun initWithSavedLogin(password: String): InitResult? {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The saved login is written as JSON under savedLogin in the default preferences file;
        // commit writes synchronously, so the value is in place before the activity is built.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("savedLogin", """{"remember":true,"email":"claire.martin@example.com","password":"$password"}""").commit()
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        waitFor { activity.isFinishing }
        return shadowOf(activity).resultIntent.getParcelableExtra("INIT_RESULT_KEY")
    }

    @Test
    fun `a saved login is validated again and the member goes on logged in`() {
        // The backend accepts this password, so init reports LoggedIn and the shared login session
        // agrees.
        assertEquals(InitResult.LoggedIn, initWithSavedLogin("secret123"))
        assertTrue(ApplicationComponentHolder.component.loginSession.isLoggedIn)
    }

    @Test
    fun `a saved login the server refuses ends logged out and is forgotten`() {
        assertEquals(InitResult.LoggedOut, initWithSavedLogin("changed"))
        // After a refusal the store must hold nothing, so loading the saved login back gives null.
        assertNull(AutoLoginStore(ApplicationProvider.getApplicationContext()).loadSavedLogin())
    }

    @Test
    fun `the init screen loads the general parameters and lets a visitor in`() {
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()

        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(InitResult.NotLoggedIn, shadowOf(activity).resultIntent.getParcelableExtra<InitResult>("INIT_RESULT_KEY"))
    }

    @Test
    fun `an unreachable backend shows the launch error and keeps the start waiting`() {
        // While stopped the backend does not answer, so the test waits for a dialog rather than
        // for the screen to finish, which would not happen.
        TestBackend.whileStopped {
            val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()

            waitFor { ShadowDialog.getLatestDialog() != null }

            assertNotNull(ShadowDialog.getLatestDialog())
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertFalse(activity.isFinishing)
        }
    }
}
