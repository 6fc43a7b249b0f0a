package com.garrinia.vpcore.tracking

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ad4screen.sdk.A4S
import com.garrinia.vpcore.tracking.model.TrackingSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingConsentManagerTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val manager = TrackingConsentManager(application).apply { initServices(application) }

    /**
     * Null when the preference file holds no "enabled" entry.
     */
    private fun kept(preferences: String) =
        application.getSharedPreferences(preferences, Context.MODE_PRIVATE).all["enabled"]

    @Test
    fun `each SDK follows its own consent, and a value other than 0 or 1 leaves it as it was`() {
        // Traced: Accengage 0 turns do-not-track on; Adjust goes 1 then 0, ending false; Firebase
        // goes 1 then 2, and the 2 leaves it true.
        manager.applyConsentData(mapOf(TrackingSdk.Accengage to 0, TrackingSdk.Adjust to 1, TrackingSdk.Firebase to 1))
        manager.applyConsentData(mapOf(TrackingSdk.Adjust to 0, TrackingSdk.Firebase to 2))

        // A4S.get hands back its one in-memory instance, so this reads the flag the manager set.
        assertTrue(A4S.get(application).isDoNotTrackEnabled)
        assertEquals(false, kept("adjust_consent"))
        assertEquals(true, kept("firebase_consent"))
    }
}
