package com.dornero.features.postsales.personal.data

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.personal.data.legacy.presentation.PersonalDataActivity
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.init.launcher.DeeplinkLauncherActivity
import com.garrinia.features.init.ui.InitActivity
import com.garrinia.features.init.ui.InitResult
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonalDataActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Opens appvp://personaldata through the deep-link launcher: the activities it starts, first started first. */
    private fun openLink(initResult: InitResult): List<Intent> {
        // setClass targets the launcher explicitly, so the link does not depend on intent-filter
        // resolution.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("appvp://personaldata"))
            .setClass(ApplicationProvider.getApplicationContext(), DeeplinkLauncherActivity::class.java)
        val launcher = Robolectric.buildActivity(DeeplinkLauncherActivity::class.java, link).setup().get()
        // the first launch of a session shows the init screen before the link is routed
        shadowOf(launcher).nextStartedActivityForResult?.let { init ->
            shadowOf(launcher).receiveResult(init.intent, Activity.RESULT_OK, Intent().putExtra("INIT_RESULT_KEY", initResult))
        }
        // nextStartedActivity pops newest first until it returns null, so reversing gives launch
        // order. For the logged-in case that is the home, then personal data. The init screen is
        // filtered out in case it was also recorded.
        return generateSequence { shadowOf(launcher).nextStartedActivity }.toList().reversed()
            .filter { it.component!!.className != InitActivity::class.java.name }
    }

    private fun openPage(): PersonalDataActivity {
        // The last intent in launch order is the personal data one, built here into its own
        // activity.
        val page = Robolectric.buildActivity(PersonalDataActivity::class.java, openLink(InitResult.LoggedIn).last()).setup().get()
        // The e-mail field stays empty until the profile arrives, so non-empty text marks the end
        // of loading.
        waitFor { page.mail().text.isNotEmpty() }
        return page
    }

    private fun PersonalDataActivity.mail() = requireViewById<EditText>(R.id.account_profile_mail_txt)

    private fun PersonalDataActivity.changeMail(address: String) {
        requireViewById<View>(R.id.account_profile_edit_mail_btn).performClick()
        mail().setText(address)
        // Clearing any earlier error lets the wait below tell a new rejection apart from a stale
        // one.
        mail().error = null
        requireViewById<View>(R.id.account_profile_validate_mail_btn).performClick()
        // A saved address leaves the field disabled again. A rejected one keeps it enabled with an
        // error set. Either outcome ends the wait.
        waitFor { !mail().isEnabled || mail().error != null }
    }

    @Test
    fun `the personal data link opens the member's personal data over the home`() {
        val opened = openLink(InitResult.LoggedIn)
        assertEquals(listOf(HomesActivity::class.java.name, PersonalDataActivity::class.java.name), opened.map { it.component!!.className })

        val page = openPage()
        assertEquals("Claire Martin", page.requireViewById<TextView>(R.id.account_profile_name_lbl).text.toString())
        assertEquals("05/03/1990", page.requireViewById<TextView>(R.id.account_profile_birthday_lbl).text.toString())
        assertEquals("claire.martin@example.com", page.mail().text.toString())
        val memberSince = page.requireViewById<TextView>(R.id.account_profile_memberSince_lbl)
        waitFor { memberSince.text.endsWith(" 14/06/2019") }
        // the texts read as words, not as their keys
        assertEquals("Member since 14/06/2019", memberSince.text.toString())
    }

    @Test
    fun `a malformed e-mail stays in edit mode with the app's message, a valid one is saved`() {
        // the e-mail rule comes with the general parameters, saved at start
        val component = ApplicationComponentHolder.component
        // Fetches the general parameters, saves them on an io thread, and blocks until saving
        // completes. This is done before the page opens, so the screen can apply the e-mail rule.
        component.getGeneralParametersSaver().saveGeneralParameters(component.getGeneralParametersRepository().fetchGeneralParameters().blockingGet()).subscribeOn(Schedulers.io()).blockingAwait()
        val page = openPage()

        page.changeMail("claire.martin-example.com")
        assertTrue(page.mail().isEnabled)
        assertEquals(page.getString(R.string.mobile_global_controls_alert_invalid_email_text), page.mail().error.toString())

        page.changeMail("claire.m@example.org")
        assertFalse(page.mail().isEnabled)
        // A freshly opened page reads the address back, which shows the change outlived the first
        // activity.
        assertEquals("claire.m@example.org", openPage().mail().text.toString())

        // Sets the member's original address back and checks a new page shows it.
        page.changeMail("claire.martin@example.com")
        assertEquals("claire.martin@example.com", openPage().mail().text.toString())
    }
}
