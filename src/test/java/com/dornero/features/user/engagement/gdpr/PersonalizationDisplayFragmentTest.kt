package com.dornero.features.user.engagement.gdpr

import androidx.appcompat.app.AppCompatActivity
import com.dornero.features.user.engagement.gdpr.personalization.presentation.display.PersonalizationDisplayFragment
import com.dornero.features.user.engagement.gdpr.personalization.presentation.permission.PersonalizationPermissionFragment
import com.garrinia.manager.CountryManager
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The personalization display (nothing in the tree adds it, so the test does): for a member who has not enabled
 * personalization and never saw the permission sheet, it shows the sheet once and records the showing.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizationDisplayFragmentTest {

    @Test
    fun `the display shows the permission sheet to a member who never saw it`() {
        TestBackend.start()
        logInMember()
        assertEquals(0, CountryManager.getPersonalizationCounter())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val display = PersonalizationDisplayFragment()
        activity.supportFragmentManager.beginTransaction().add(display, "display").commitNow()

        waitFor {
            ShadowLooper.idleMainLooper()
            display.childFragmentManager.findFragmentByTag(PersonalizationPermissionFragment.TAG) != null
        }
        assertEquals(1, CountryManager.getPersonalizationCounter())
    }
}
