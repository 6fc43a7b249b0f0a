/*
 * Runs the login validation handler against the test backend for one known member, starting from a
 * logged-out session. logIn builds the login information, subscribes a TestObserver to the
 * handler's validation and waits until it has either a value or an error; the tests then check the
 * emitted action, the stored login or the ValidationException. The success test builds a new
 * LoginSession on the component's member validation store to show the login was written to storage
 * and not only held by the current session.
 */
package com.garrinia.features.welcome.validation

import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginSession
import com.garrinia.authentication.LoginStatus
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.ValidationAction
import com.garrinia.vpcore.validation.model.error.ValidationException
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginValidationHandlerTest {

    @Before
    fun backend() {
        TestBackend.start()
        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /**
     * Returns as soon as there is one value or error, without waiting for completion, so tests
     * read values or errors rather than terminal events.
     */
    private fun logIn(password: String): TestObserver<ValidationAction> {
        val component = ApplicationComponentHolder.component
        val information = UserLoginInformation.Builder().email("claire.martin@example.com").password(password).siteId(1).build()
        val observer = component.loginValidationHandler().validate(component.defaultValidationStrategy(), information).test()
        waitFor { observer.values().isNotEmpty() || observer.errors().isNotEmpty() }
        return observer
    }

    @Test
    fun `a member of the backend logs in and is still logged in after the app restarts`() {
        // assertValue requires exactly one emitted value, and it must be SUCCESS.
        logIn("secret123").assertValue(ValidationAction.SUCCESS)

        // a new session on the same storage, as after a restart
        val restarted = LoginSession(ApplicationComponentHolder.component.memberValidationStore())
        assertTrue(restarted.isLoggedIn)
        assertEquals("1001", (restarted.currentStatus as LoginStatus.LoggedIn).validationData.memberId)
    }

    @Test
    fun `a wrong password is refused with the server's message and nobody is logged in`() {
        // single() fails the test when there is no error or more than one, and the cast fails when
        // the error is not a ValidationException.
        val error = logIn("wrong").errors().single() as ValidationException

        // msgKey is the message key the error carries, compared as is rather than as displayed
        // text.
        assertEquals("mobile.login.errors.wrong_password", error.msgKey)
        assertFalse(ApplicationComponentHolder.component.loginSession.isLoggedIn)
    }
}
