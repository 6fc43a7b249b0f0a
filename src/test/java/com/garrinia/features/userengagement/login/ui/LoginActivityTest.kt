/*
 * Tests the login flow against the test backend, starting each test logged out. It covers login
 * screens opened from the welcome screen's button, e-mail and password sign-in, and Facebook
 * sign-in whose answer is published on the connector bus. It also covers deep links that lead to
 * the login screen. Every login screen opened through loginFromWelcome is recorded and destroyed
 * after each test, or mid-test before a second one. Outcomes are read from the activities the
 * screens start, the session's state and the requests the backend recorded.
 */
package com.garrinia.features.userengagement.login.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.userengagement.welcome.ui.WelcomeActivity
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.router.features.userengagement.login.LoginRedirection
import com.dornero.vpcore.route.getParameter
import com.dornero.vpcore.route.link.deeplink.UriDeepLink
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.userengagement.facebook.ConnectionData
import com.garrinia.features.userengagement.facebook.FacebookConnectorBus
import com.garrinia.features.userengagement.facebook.FacebookUserData
import com.garrinia.features.userengagement.registration.ui.stepform.StepFormActivity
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
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * A getter, so each use reads the session from the current application component.
     */
    private val loginSession get() = ApplicationComponentHolder.component.loginSession

    @Before
    fun backend() {
        TestBackend.start()
        loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /**
     * Controllers of the login screens opened, kept so closeLogins can destroy them.
     */
    private val opened = mutableListOf<ActivityController<LoginActivity>>()

    /** The welcome screen's "Log in": the login screen it opens. */
    private fun loginFromWelcome(): LoginActivity {
        // tapOnWelcome returns the intent the welcome button starts; the login screen is then
        // built from that intent.
        val loginIntent = tapOnWelcome(R.id.welcome_login_btn)
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        // The controller is recorded before setup, so it is destroyed even if setup throws.
        return Robolectric.buildActivity(LoginActivity::class.java, loginIntent).also { opened += it }.setup().get()
    }

    /** Destroys the login screens opened, so that none is left listening for Facebook's answers. */
    @After
    fun closeLogins() {
        opened.forEach { it.destroy() }
        // Cleared so a second call, mid-test and then from @After, does not destroy the same
        // screens twice.
        opened.clear()
    }

    private fun LoginActivity.logIn(email: String, password: String) {
        requireViewById<KawaUiTextInput>(R.id.email_input).editText!!.setText(email)
        requireViewById<KawaUiTextInput>(R.id.password_input).editText!!.setText(password)
        requireViewById<View>(R.id.submit_button).performClick()
    }

    /** A tap on the Facebook button, Facebook's answer (the Facebook SDK is not reached here) given as its fragment would. */
    private fun LoginActivity.facebookSignIn(id: String, email: String) {
        requireViewById<View>(R.id.facebook_button).performClick()
        // nextStartedActivity takes this intent off the queue, so later peeks see only the screen
        // started after sign-in.
        assertEquals("com.facebook.FacebookActivity", shadowOf(this).nextStartedActivity.component!!.className)
        // Any login screen still alive receives this publication, which is why earlier ones are
        // destroyed before a second sign-in.
        FacebookConnectorBus.publish(ConnectionData("facebook-token", FacebookUserData(id = id, email = email)))
    }

    @Test
    fun `a Facebook sign-in with a member's e-mail asks for the password, then the joined account signs in alone`() {
        val login = loginFromWelcome()
        login.facebookSignIn("fb-42", "claire.martin@example.com")
        // The e-mail already belongs to a member, so the screen is expected to show its
        // already-used notice without logging in.
        waitFor { login.requireViewById<View>(R.id.login_third_party_mail_already_use).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, login.requireViewById<View>(R.id.login_third_party_mail_already_use).visibility)
        assertFalse(loginSession.isLoggedIn)

        // Signing in with the password is expected to send the association request to the backend.
        login.logIn("claire.martin@example.com", "secret123")
        val sent = TestBackend.start().requests
        waitFor { sent.any { it.endsWith("/2.0/member/setassociationwiththirdparty") } }
        // The first screen is destroyed and the session logged out, so the second sign-in can
        // succeed only through the association the backend now holds.
        closeLogins()
        loginSession.setLoginStatus(LoginStatus.LoggedOut)

        val again = loginFromWelcome()
        again.facebookSignIn("fb-42", "claire.martin@example.com")
        // Both a started screen and a logged-in session are awaited, since either may come first.
        waitFor { shadowOf(again).peekNextStartedActivity() != null && loginSession.isLoggedIn }
        assertEquals(HomesActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(loginSession.isLoggedIn)
    }

    @Test
    fun `a Facebook sign-in with no account goes to the registration form`() {
        val login = loginFromWelcome()
        login.facebookSignIn("fb-77", "new.member@example.com")
        // An e-mail with no account leads to the step-form registration screen instead of a login.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(StepFormActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a member logs in from the welcome screen and goes on to the home`() {
        val login = loginFromWelcome()

        login.logIn("claire.martin@example.com", "secret123")
        // peek leaves the intent queued, so the assertion below can take it.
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

        // The field shows the app's message; no screen is started and the login screen does not
        // finish.
        assertEquals("Incorrect email address or password.", password.error.toString())
        assertFalse(loginSession.isLoggedIn)
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(login.isFinishing)
    }

    @Test
    fun `an authenticated link opened by a visitor goes to the login screen, not the protected screen`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("appvp://home/3"))
            .setClass(ApplicationProvider.getApplicationContext(), DeeplinkLauncherActivity::class.java)

        // The launcher is opened with a view intent on the authenticated home link while logged
        // out.
        val launcher = Robolectric.buildActivity(DeeplinkLauncherActivity::class.java, link).setup().get()
        // the first launch of a session shows the init screen before the link is routed
        shadowOf(launcher).nextStartedActivityForResult?.let { init ->
            shadowOf(launcher).receiveResult(
                init.intent, Activity.RESULT_OK, Intent().putExtra("INIT_RESULT_KEY", InitResult.NotLoggedIn)
            )
        }

        // Takes every started activity off the queue and drops the init screen, so the screen the
        // link was routed to must be exactly the login screen.
        val opened = generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
            .filter { it.component!!.className != InitActivity::class.java.name }
        assertEquals(listOf(LoginActivity::class.java.name), opened.map { it.component!!.className })
        // Opening the login screen from that intent checks that it stays open with its submit
        // button visible.
        val login = Robolectric.buildActivity(LoginActivity::class.java, opened.single()).setup().get()
        assertFalse(login.isFinishing)
        assertEquals(View.VISIBLE, login.requireViewById<View>(R.id.submit_button).visibility)
    }

    @Test
    fun `a login link with a redirect opens the login screen over the welcome screen, aimed at the target with its whole query`() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The login link wraps the target path home/3 and its query after the redirect segment.
        ApplicationComponentHolder.component.router.navigate(host, DeepLinkFactory.fromUriString("appvp://login/redirect/home/3?tab=new&sort=price"))

        // newest first: the login screen, then the welcome screen below it
        val opened = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        assertEquals(listOf(LoginActivity::class.java.name, WelcomeActivity::class.java.name), opened.map { it.component!!.className })
        // The login screen's route parameter must be a deep-link redirection holding a URI deep
        // link; either cast failing fails the test.
        val target = (opened.first().getParameter<LoginRedirection>() as LoginRedirection.DeepLinkRedirection).deepLink as UriDeepLink
        assertEquals("home", target.parameter.uri.host)
        assertEquals(listOf("3"), target.pathSegments)
        // Both query parameters are expected to survive, not only the first.
        assertEquals("new", target.parameter.uri.getQueryParameter("tab"))
        assertEquals("price", target.parameter.uri.getQueryParameter("sort"))
    }
}
