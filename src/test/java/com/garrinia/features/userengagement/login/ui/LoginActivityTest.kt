package com.garrinia.features.userengagement.login.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.init.launcher.DeeplinkLauncherActivity
import com.garrinia.features.init.ui.InitActivity
import com.garrinia.features.init.ui.InitResult
import com.garrinia.testing.TestBackend
import com.garrinia.testing.tapOnWelcome
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val loginSession get() = ApplicationComponentHolder.component.loginSession

    @Before
    fun backend() {
        TestBackend.start()
        loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /** The welcome screen's "Log in": the login screen it opens. */
    private fun loginFromWelcome(): LoginActivity {
        val loginIntent = tapOnWelcome(R.id.welcome_login_btn)
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
    }

    private fun LoginActivity.logIn(email: String, password: String) {
        requireViewById<KawaUiTextInput>(R.id.email_input).editText!!.setText(email)
        requireViewById<KawaUiTextInput>(R.id.password_input).editText!!.setText(password)
        requireViewById<View>(R.id.submit_button).performClick()
    }

    @Test
    fun `a member logs in from the welcome screen and goes on to the home`() {
        val login = loginFromWelcome()

        login.logIn("claire.martin@example.com", "secret123")
        waitFor { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals(HomesActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(loginSession.isLoggedIn)
    }

    @Test
    fun `a wrong password keeps the member on the login screen with the app's message`() {
        val login = loginFromWelcome()
        val password = login.requireViewById<KawaUiTextInput>(R.id.password_input)

        login.logIn("claire.martin@example.com", "wrong-password")
        waitFor { password.error != null }

        assertEquals("Incorrect email address or password.", password.error.toString())
        assertFalse(loginSession.isLoggedIn)
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(login.isFinishing)
    }

    @Test
    fun `an authenticated link opened by a visitor goes to the login screen, not the protected screen`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("appvp://home/3"))
            .setClass(ApplicationProvider.getApplicationContext(), DeeplinkLauncherActivity::class.java)

        val launcher = Robolectric.buildActivity(DeeplinkLauncherActivity::class.java, link).setup().get()
        // the first launch of a session shows the init screen before the link is routed
        shadowOf(launcher).nextStartedActivityForResult?.let { init ->
            shadowOf(launcher).receiveResult(
                init.intent, Activity.RESULT_OK, Intent().putExtra("INIT_RESULT_KEY", InitResult.NotLoggedIn)
            )
        }

        val opened = generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
            .filter { it.component!!.className != InitActivity::class.java.name }
        assertEquals(listOf(LoginActivity::class.java.name), opened.map { it.component!!.className })
        val login = Robolectric.buildActivity(LoginActivity::class.java, opened.single()).setup().get()
        assertFalse(login.isFinishing)
        assertEquals(View.VISIBLE, login.requireViewById<View>(R.id.submit_button).visibility)
    }
}
