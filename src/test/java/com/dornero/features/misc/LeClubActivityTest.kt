/*
 * Saves the general parameters fetched from the test backend, then sets up LeClubActivity. The
 * test checks that it started a view intent for the club's page and is finishing.
 */
package com.dornero.features.misc

import android.content.Intent
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeClubActivityTest {

    @Test
    fun `Le Club opens the club's page that the general parameters give, and closes`() {
        TestBackend.start()
        val component = ApplicationComponentHolder.component
        // The parameters are fetched, saved on the io scheduler and awaited in full before the
        // activity is set up, so they are in place when it reads them.
        component.getGeneralParametersSaver().saveGeneralParameters(component.getGeneralParametersRepository().fetchGeneralParameters().blockingGet()).subscribeOn(Schedulers.io()).blockingAwait()

        val club = Robolectric.buildActivity(LeClubActivity::class.java).setup().get()
        // Read straight after setup, so the view intent must be started during setup itself.
        val opened = shadowOf(club).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/le-club", opened.dataString)
        assertTrue(club.isFinishing)
    }
}
