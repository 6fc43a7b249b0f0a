/*
 * Starts the third-party registration confirmation screen with a Facebook member's data passed as
 * its route parameter, against the test backend. open builds the screen and waits until the terms
 * text is filled, which shows the member's data has been bound; cgv reads that text and validate
 * taps the confirm button. One test registers a new address, then opens a second screen with the
 * same address to see it refused by a toast; the other leaves the email null and expects the
 * empty-email toast with the screen left in place.
 */
package com.garrinia.features.userengagement.registration.ui.stepform

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.userengagement.countrylist.ui.CountryListSpinnerFragment
import com.dornero.router.features.userengagement.registration.RegistrationParameter
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.userengagement.facebook.FacebookUserData
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThirdPartyRegistrationActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    /** The screen started with a Facebook member's data, as a third-party sign-in hands it over. */
    private fun open(email: String?): ThirdPartyRegistrationActivity {
        // The email is the only value callers vary, and null stands for a third party that shared
        // no address; the first name is the one the terms text below is expected to start with.
        val data = FacebookUserData("10042", "Paul", "Durand", "male", null, email)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ThirdPartyRegistrationActivity::class.java)
            .putExtra(RouteBundles.DEEPLINK_EXTRA, RegistrationParameter(facebookUserData = data))
        val screen = Robolectric.buildActivity(ThirdPartyRegistrationActivity::class.java, intent).setup().get()
        // The terms text stays empty until the screen binds the member, so a non-empty text means
        // the form is ready to validate.
        waitFor { screen.cgv().isNotEmpty() }
        return screen
    }

    private fun ThirdPartyRegistrationActivity.cgv() =
        requireViewById<TextView>(R.id.third_party_confirmation_cgv_msg).text.toString()

    private fun ThirdPartyRegistrationActivity.validate() =
        requireViewById<TextView>(R.id.third_party_confirmation_validate).performClick()

    @Test
    fun `the screen shows the form prefilled with the third party's member and a valid submit registers them`() {
        // A new address on each run, so the first validation is not refused as a duplicate of an
        // earlier run.
        val email = "paul.${System.nanoTime()}@example.com"
        val screen = open(email)

        assertEquals("Paul, by creating your account with $email you accept the terms and conditions of sale.", screen.cgv())
        // The country picker is looked up by its container id and must be a
        // CountryListSpinnerFragment.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.third_party_confirmation_country_spn) is CountryListSpinnerFragment)

        screen.validate()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(HomesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // TestBackend.start() is called again only to read its request log; the check relies on it
        // giving back the backend that served the screen.
        assertTrue(TestBackend.start().requests.any { it.endsWith("/api/registration/v1/register/facebook") })
        // the partner opt-in left unticked: the member is not handed to AdotMob
        assertNull(screen.getSharedPreferences("adotmob_sdk", 0).getString("member_id", null))
        // the backend keeps the member: the same email can't sign up again
        val again = open(email)
        again.validate()
        // Here the refusal comes as a toast, not as a field error like on the step form; waiting
        // on the latest toast covers the backend round trip.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(again.getString(R.string.mobile_prelogin_subsciption_error_email_already_exist), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a third party that gave no email keeps the member on the form with the app's message`() {
        val screen = open(null)

        screen.validate()
        // No wait on the backend: once the main looper has run, the empty-email toast is expected
        // to be there already.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(screen.getString(R.string.mobile_prelogin_subsciption_error_email_empty), ShadowToast.getTextOfLatestToast())
        // Nothing started: the member stays on the confirmation screen.
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }
}
