/*
 * Tests the app-rating sheet, put on a bare Activity of its own. Setup starts the backend, logs in
 * and sets the display-rating flag. Each test then calls checkEligibility and watches two things:
 * the sheet's bottom-sheet state and that flag. With the backend, the sheet expands, the flag is
 * cleared, and a tap on rate opens a view intent and posts the answer. Without the backend, the
 * flag is still cleared and the sheet stays hidden.
 */
package com.garrinia.features.ue.rating

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrinia.R
import com.garrinia.manager.UserPreferences
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app-rating sheet: nothing in the tree shows it, so the test puts it on a screen of its own. */
@RunWith(RobolectricTestRunner::class)
class RatingBottomSheetTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        // Each test starts with the flag set, so its clearing by the eligibility check can be
        // observed.
        UserPreferences.setShouldDisplayRating(true)
    }

    private fun showSheet(): Pair<Activity, RatingBottomSheet> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = RatingBottomSheet(activity)
        activity.setContentView(sheet)
        // The sheet is put on screen before its eligibility is checked.
        sheet.checkEligibility()
        return activity to sheet
    }

    /**
     * Reads the state of the BottomSheetBehavior on the sheet's inner layout; from() throws if
     * that layout has no such behavior.
     */
    private fun RatingBottomSheet.state() = BottomSheetBehavior.from(requireViewById<ConstraintLayout>(R.id.bottom_sheet_rating)).state

    @Test
    fun `an eligible member sees the sheet, and "I love it" opens the store and sends the answer`() {
        val (activity, sheet) = showSheet()
        waitFor { sheet.state() == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state())
        assertTrue(TestBackend.start().requests.any { it.startsWith("GET ") && it.contains("2.0/member/rating/getEligibility/") })
        // asked once: the sheet does not ask the server again
        assertFalse(UserPreferences.shouldDisplayRating())

        sheet.requireViewById<View>(R.id.rate_button).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // The list is kept and polled below, expecting it to gain the POST sent after the tap.
        val requests = TestBackend.start().requests
        waitFor { requests.any { it == "POST /2.0/member/rating/updateStatus" } }
        assertTrue(requests.any { it.startsWith("POST ") && it.endsWith("2.0/member/rating/updateStatus") })
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state())
    }

    @Test
    fun `without the backend the sheet stays hidden`() {
        TestBackend.whileStopped {
            val (_, sheet) = showSheet()
            // Waiting on the flag marks that the check has finished, which the hidden state alone
            // would not show.
            waitFor { !UserPreferences.shouldDisplayRating() }
            assertFalse(UserPreferences.shouldDisplayRating())
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state())
        }
    }
}
