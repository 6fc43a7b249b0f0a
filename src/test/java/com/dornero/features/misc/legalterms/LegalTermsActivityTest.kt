/*
 * Walks the registration step form to its last page and follows its terms link into
 * LegalTermsActivity. With the session logged out, InitActivity runs first. StepFormActivity is
 * then built from the welcome screen's register tap. submit() fills the first text input of the
 * current page, presses continue and waits for the step counter to advance. The test then clicks
 * the last clickable span of the label with links, starts the legal terms screen from the
 * resulting intent, and checks the downloaded document and the backend's request log.
 */
package com.dornero.features.misc.legalterms

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.LoginStatus
import com.garrinia.features.init.ui.InitActivity
import com.garrinia.features.userengagement.registration.ui.stepform.StepFormActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.tapOnWelcome
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalTermsActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
        // The registration flow is exercised as a logged-out visitor.
        ApplicationComponentHolder.component.loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }

    /**
     * The current page's fragment is looked up under the tag "f" followed by the pager's current
     * position. The result is null while that fragment is not attached.
     */
    private fun StepFormActivity.page(): View? =
        supportFragmentManager.findFragmentByTag("f${requireViewById<ViewPager2>(R.id.step_form_view_pager).currentItem}")?.view

    /**
     * Only the rows the list currently has as child views are returned. A missing page or list
     * gives an empty list.
     */
    private fun StepFormActivity.fields(): List<View> =
        page()?.findViewById<RecyclerView>(R.id.field_list)?.let { list -> (0 until list.childCount).map(list::getChildAt) }.orEmpty()

    private fun StepFormActivity.counter() = requireViewById<TextView>(R.id.step_form_counter).text.toString()

    private fun StepFormActivity.submit(value: String, next: String) {
        // The page's fields may not be bound yet, so the method waits for them. The value goes
        // into the first text input on the page.
        waitFor { fields().any { it is KawaUiTextInput } }
        fields().filterIsInstance<KawaUiTextInput>().first().editText!!.setText(value)
        // Idling lets the text change be processed before continue is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page()!!.findViewById<View>(R.id.step_form_continue_button)!!.performClick()
        // The counter reads step over total. For example, it shows "2/4" once the email page is
        // accepted, and waiting on it confirms the step passed.
        waitFor { counter() == next }
    }

    /**
     * Returns the clickable spans of a TextView's Spanned text. Any other view, or plain text,
     * yields none.
     */
    private fun View.links(): List<ClickableSpan> =
        ((this as? TextView)?.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).toList() }.orEmpty()

    @Test
    fun `the registration form's terms link opens the legal terms, which download the site's terms document`() {
        // the start loads the general parameters: the site's legal hosts come with them
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        // InitActivity finishing signals that start-up has completed.
        waitFor { init.isFinishing }
        val form = Robolectric.buildActivity(StepFormActivity::class.java, tapOnWelcome(R.id.welcome_register_btn)).setup().get()
        // nanoTime makes each run's email distinct.
        form.submit("terms.reader.${System.nanoTime()}@example.com", "2/4")
        form.submit("secret123", "3/4")
        form.submit("Paul", "4/4")
        waitFor { form.fields().any { it.links().isNotEmpty() } }

        // the label's links: the privacy policy, then the terms
        val terms = form.fields().first { it.links().isNotEmpty() }
        // The span's onClick receives the label view, as a real tap would pass.
        terms.links().last().onClick(terms)

        val legalIntent = shadowOf(form).nextStartedActivity
        assertEquals(LegalTermsActivity::class.java.name, legalIntent.component!!.className)
        val legal = Robolectric.buildActivity(LegalTermsActivity::class.java, legalIntent).setup().get()
        // Either rendered pages or a finishing screen ends the wait. The assertions below tell
        // which one happened.
        waitFor { legal.requireViewById<LinearLayout>(R.id.document_pages).childCount > 0 || legal.isFinishing }

        // the terms of use of the site, downloaded from its registration info host
        val document = java.io.File(ApplicationComponentHolder.component.context.cacheDir, "legal/cgu.pdf")
        assertTrue(TestBackend.start().requests.contains("GET /legal/cgu.pdf"))
        // Read as ISO-8859-1 so each byte of the binary file maps to one char. The check looks for
        // the PDF header and the title text.
        assertTrue(document.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("(Terms of use)") })
        // PdfRenderer does not run under Robolectric: the screen hands the document to a viewer outside the app
        // (started from the component's context, which stays the run's first Application) and closes
        assertTrue(legal.isFinishing)
    }
}
