package com.garrinia.features.init.ui

import android.app.Activity
import com.garrinia.datasource.PreferenceStore
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InitActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun `the init screen saves the general parameters and lets a visitor in`() {
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()

        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(InitResult.NotLoggedIn, shadowOf(activity).resultIntent.getParcelableExtra<InitResult>("INIT_RESULT_KEY"))
        // the feed's translations are kept for the current locale
        assertEquals("Up to 70% off the best brands", PreferenceStore.getPreferenceValue("mobile_welcome_text_title"))
    }

    @Test
    fun `an unreachable backend shows the launch error and keeps the start waiting`() {
        TestBackend.whileStopped {
            val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()

            waitFor { ShadowDialog.getLatestDialog() != null }

            assertNotNull(ShadowDialog.getLatestDialog())
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertFalse(activity.isFinishing)
        }
    }
}
