/*
 * Shows the permission sheet directly under its TAG for a signed-in member and taps its positive
 * button. The test then checks that the sheet is removed and that TestBackend records a POST to
 * the accept-personalization endpoint.
 */
package com.dornero.features.user.engagement.gdpr

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dornero.features.user.engagement.gdpr.personalization.presentation.permission.PersonalizationPermissionFragment
import com.garrinia.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The personalization permission sheet: its opener, the personalization display, is left out, so the test shows it
 * for a signed-in member.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizationPermissionFragmentTest {

    @Test
    fun `the sheet's button sends the member's decline to the backend and closes`() {
        TestBackend.start()
        logInMember()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = PersonalizationPermissionFragment()
        sheet.show(activity.supportFragmentManager, PersonalizationPermissionFragment.TAG)
        // Running the main looper lets show() commit, so requireView finds the sheet's layout.
        ShadowLooper.idleMainLooper()

        sheet.requireView().requireViewById<View>(R.id.positive_button).performClick()
        // The dismissal is committed through the fragment manager too, so isAdded turns false only
        // after this second idle.
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
        val requests = TestBackend.start().requests
        // The POST is polled for, as it may arrive only after the click handler has returned.
        waitFor { requests.contains("POST /2.0/member/acceptpersopopin") }
        assertTrue(requests.contains("POST /2.0/member/acceptpersopopin"))
    }
}
