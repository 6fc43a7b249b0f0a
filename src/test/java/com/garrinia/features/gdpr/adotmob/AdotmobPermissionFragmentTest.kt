/*
 * Robolectric tests for the Adot consent pop-in, shown on a bare AppCompatActivity while a member
 * is logged in against the test backend. Each test builds the pop-in through showPopin and clicks
 * its accept, customize or refuse button. It then checks one of three results: the backend's
 * recorded requests, the activity started next, or whether the fragment is still added.
 */
package com.garrinia.features.gdpr.adotmob

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dornero.features.account.MyAccountActivity
import com.garrinia.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The Adot consent pop-in: nothing in the tree shows it, so the test does, for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
class AdotmobPermissionFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Creates a fresh pop-in on a newly set-up activity. Idling the main looper runs the dialog
     * fragment's show transaction, so its view exists before a test clicks in it. The activity is
     * returned as well, so a test can read the intents it starts.
     */
    private fun showPopin(): Pair<AppCompatActivity, AdotmobPermissionFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popin = AdotmobPermissionFragment()
        popin.show(activity.supportFragmentManager, popin.getPopinTag())
        ShadowLooper.idleMainLooper()
        return activity to popin
    }

    @Test
    fun `accepting sends the consent to the backend and closes the pop-in`() {
        val (_, popin) = showPopin()
        popin.requireView().requireViewById<View>(R.id.accept_button).performClick()
        val requests = TestBackend.start().requests
        // The requests are checked only after the pop-in has been removed, which gives the
        // accept's call time to run.
        waitFor { !popin.isAdded }
        assertTrue(requests.contains("POST /2.0/member/acceptgeoblockagepopin"))
        assertFalse(popin.isAdded)
    }

    @Test
    fun `customizing opens the member's other communications and keeps the pop-in`() {
        val (activity, popin) = showPopin()
        popin.requireView().requireViewById<View>(R.id.customize_button).performClick()
        ShadowLooper.idleMainLooper()
        // Customize is expected to start the account screen, read from Robolectric's shadow of the
        // activity, while the pop-in stays added.
        assertEquals(MyAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(popin.isAdded)
    }

    @Test
    fun `when the backend can't be reached the pop-in stays open`() {
        // The refuse path runs with the backend stopped, so the call fails and the pop-in is
        // expected to stay open.
        TestBackend.whileStopped {
            val (_, popin) = showPopin()
            popin.requireView().requireViewById<View>(R.id.refuse_button).performClick()
            waitFor { false }
            assertTrue(popin.isAdded)
        }
    }
}
