/*
 * Opens the pick-up point chooser with no postcode and checks that the failed search shows a
 * dialog while the chooser stays open.
 */
package com.garrinia.marketplace.purchase.pickuppoints

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PickupPointsActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    @Test
    fun `a search the backend can't answer shows the error dialog`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // no postcode: the stand-in knows no such search
        val screen = Robolectric.buildActivity(PickupPointsActivity::class.java,
            PickupPointsActivity.createIntent(app, 5011, 1, null, null)).setup().get()
        // The search starts during setup and fails asynchronously, so the dialog is awaited.
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A failed search leaves the chooser open rather than finishing it.
        assertFalse(screen.isFinishing)
    }
}
