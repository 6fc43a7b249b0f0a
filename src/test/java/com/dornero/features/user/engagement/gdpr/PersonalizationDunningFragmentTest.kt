/*
 * Checks the dunning banner under Robolectric for a logged-in member with a recorded
 * personalization timestamp. The banner's view becomes visible, its positive button shows the
 * dunning "ok" string, and tapping that button makes TestBackend record a POST to the
 * accept-personalization endpoint. The fragment is added straight into the activity's content
 * container with commitNow, so its view exists as soon as the transaction returns.
 */
package com.dornero.features.user.engagement.gdpr

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning.PersonalizationDunningFragment
import com.garrinia.R
import com.garrinia.manager.CountryManager
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The personalization dunning banner (nothing in the tree adds it, so the test does): shown to a member who saw the
 * permission sheet without enabling personalization; its accept button sends the acceptance.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizationDunningFragmentTest {

    @Test
    fun `the banner shows to a member who saw the sheet and sends the acceptance`() {
        TestBackend.start()
        logInMember()
        // The timestamp is set to now before the fragment is added, so it is already stored when
        // the banner decides whether to show.
        CountryManager.setPersonalizationTimestamp(System.currentTimeMillis())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val banner = PersonalizationDunningFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, banner).commitNow()

        val view = banner.requireView().requireViewById<View>(R.id.personalization_view)
        // The view starts out not visible, so each poll runs pending main-looper work until the
        // view turns VISIBLE.
        waitFor {
            ShadowLooper.idleMainLooper()
            view.visibility == View.VISIBLE
        }
        // The button text is compared with the resource string resolved by the same activity.
        assertEquals(
            activity.getString(R.string.mobile_gdpr_perso_perso_dunning_buttonok),
            view.requireViewById<TextView>(R.id.view_gdpr_perso_dunning_bottom_sheet_btn_positive).text.toString(),
        )
        view.requireViewById<View>(R.id.view_gdpr_perso_dunning_bottom_sheet_btn_positive).performClick()
        // The request log is read after the click and then polled, since the POST may reach the
        // backend only after performClick returns.
        val requests = TestBackend.start().requests
        waitFor { requests.contains("POST /2.0/member/acceptpersopopin") }
        assertTrue(requests.contains("POST /2.0/member/acceptpersopopin"))
    }
}
