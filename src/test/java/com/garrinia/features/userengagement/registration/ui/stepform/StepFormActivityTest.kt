/*
 * Drives the registration step form from the welcome screen's sign-up button against the test
 * backend, with the member logged out before each test. signUpFromWelcome checks the intent the
 * button fires, starts the form from it and waits until the first page's text input exists.
 * counter, page and input read the step counter, the current ViewPager2 page and that page's first
 * text input. submit fills the input, runs the main looper, taps continue and then waits on a
 * condition the caller passes, so each step says in its own wait what it must lead to.
 */
package com.garrinia.features.userengagement.registration.ui.stepform

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.features.home.ui.HomesActivity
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
class StepFormActivityTest {

    /**
     * A getter, not a stored value: each read goes back to ApplicationComponentHolder, so it
     * follows whichever component is current at that moment.
     */
    private val loginSession get() = ApplicationComponentHolder.component.loginSession

    @Before
    fun backend() {
        TestBackend.start()
        // Each test starts logged out, so the isLoggedIn assertions only see a login the test
        // itself caused.
        loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /** The welcome screen's "Sign up": the registration screen it opens, once its form is loaded. */
    private fun signUpFromWelcome(): StepFormActivity {
        val registrationIntent = tapOnWelcome(R.id.welcome_register_btn)
        assertEquals(StepFormActivity::class.java.name, registrationIntent.component!!.className)
        val form = Robolectric.buildActivity(StepFormActivity::class.java, registrationIntent).setup().get()
        // The first page's fields may not be there when setup returns; waiting for the input lets
        // every caller dereference it with !!.
        waitFor { form.input() != null }
        return form
    }

    private fun StepFormActivity.counter() = requireViewById<TextView>(R.id.step_form_counter).text.toString()

    /** The page shown: ViewPager2 tags its pages "f<position>". */
    private fun StepFormActivity.page(): View? =
        supportFragmentManager.findFragmentByTag("f${requireViewById<ViewPager2>(R.id.step_form_view_pager).currentItem}")?.view

    /**
     * Only the field list's current children are searched, so a field the RecyclerView has not
     * laid out is not found; the result is null while the page, the list or a text input is
     * missing.
     */
    private fun StepFormActivity.input(): KawaUiTextInput? =
        page()?.findViewById<RecyclerView>(R.id.field_list)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).filterIsInstance<KawaUiTextInput>().firstOrNull()
        }

    /** Types [value] in the page's field and taps its button; waits for the page's answer. */
    private fun StepFormActivity.submit(value: String, answered: () -> Boolean) {
        val page = page()!!
        input()!!.editText!!.setText(value)
        // Running the main looper lets work posted by the text change finish before continue is
        // tapped, so the page acts on the typed value.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.step_form_continue_button)!!.performClick()
        waitFor(answered)
    }

    @Test
    fun `Sign up on the welcome screen opens the registration form on its first step`() {
        val form = signUpFromWelcome()

        // "1/4" is the first of the four steps the next test walks through.
        assertEquals("1/4", form.counter())
        val email = form.input()!!
        assertEquals(form.getString(R.string.mobile_prelogin_subsciption_label_email), email.hint.toString())
        assertEquals(View.VISIBLE, form.page()!!.findViewById<View>(R.id.step_form_continue_button)!!.visibility)
    }

    @Test
    fun `a new member completes the form, is registered and logged in, and goes on to the home`() {
        val form = signUpFromWelcome()
        // nanoTime makes the address differ from any an earlier run registered, so the backend
        // does not refuse it as taken.
        val email = "new.member.${System.nanoTime()}@example.com"

        // Each wait names what the step must produce: the counter moving on, and after the fourth
        // step an activity being started.
        form.submit(email) { form.counter() == "2/4" }
        form.submit("secret123") { form.counter() == "3/4" }
        form.submit("Paul") { form.counter() == "4/4" }
        form.submit("Durand") { shadowOf(form).peekNextStartedActivity() != null }

        assertEquals(HomesActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertTrue(loginSession.isLoggedIn)
        // no partner opt-in on the form: the member is not handed to AdotMob
        assertNull(form.getSharedPreferences("adotmob_sdk", 0).getString("member_id", null))
    }

    @Test
    fun `an email an account already holds keeps the form on its first step with the app's message`() {
        val form = signUpFromWelcome()
        val email = form.input()!!

        // The wait ends on the field's error, not on the counter, which stays on the first step on
        // this path.
        form.submit("claire.martin@example.com") { email.error != null }

        assertEquals("This email address is already used by an account.", email.error.toString())
        assertEquals("1/4", form.counter())
        assertFalse(loginSession.isLoggedIn)
        // peek leaves the queue as it is; null means the form started nothing, neither the home
        // nor any other screen.
        assertNull(shadowOf(form).peekNextStartedActivity())
    }
}
