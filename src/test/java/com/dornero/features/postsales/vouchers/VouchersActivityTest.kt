/*
 * Checks the vouchers page, reached through the router for a logged-in member. Its voucher and
 * promotion lists fill from the backend, and the expired voucher shows its expired mark without a
 * shop button. The sponsorship banner and a running voucher's shop button each start the expected
 * activity. With the backend stopped, the page falls to its error state with no progress shown.
 * Rows are read through texts, which takes one TextView per laid-out child.
 */
package com.dornero.features.postsales.vouchers

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.postsales.vouchers.presentation.VouchersActivity
import com.dornero.router.features.postsales.vouchers.VouchersPage
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.userengagement.sponsorship.presentation.ui.SponsorshipActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VouchersActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun vouchersIntent(): Intent =
        ApplicationComponentHolder.component.router.createIntent(ApplicationProvider.getApplicationContext(), VouchersPage)

    /**
     * Reads the given TextView of each child currently laid out, top to bottom. Rows not laid out
     * are not included.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

    @Test
    fun `the vouchers page lists the member's vouchers and the promotions, its banner opens the sponsorship page and shopping goes home`() {
        val intent = vouchersIntent()
        assertEquals(VouchersActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(VouchersActivity::class.java, intent).setup().get()
        val vouchers = page.requireViewById<RecyclerView>(R.id.vouchersRecyclerView)
        val promotions = page.requireViewById<RecyclerView>(R.id.promosRecyclerView)
        // Both lists fill asynchronously. Waiting for a child in each means the success layout can
        // be checked.
        waitFor { vouchers.childCount > 0 && promotions.childCount > 0 }
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.successStateScrollView).visibility)
        // the member's two running vouchers, then the expired one, which can no longer be used
        assertEquals(listOf("Sponsorship voucher", "Birthday voucher", "Welcome back voucher"), vouchers.texts(R.id.voucherTitle))
        // Index 2 is the third row, the expired voucher listed after the two running ones.
        val expired = vouchers.getChildAt(2)
        assertEquals(View.VISIBLE, expired.requireViewById<View>(R.id.voucherExpired).visibility)
        assertEquals(View.GONE, expired.requireViewById<View>(R.id.voucherShopButton).visibility)
        // the running promotions without a promo code
        assertEquals(listOf("5 EUR off your order", "Free delivery", "10% off shoes"), promotions.texts(R.id.promoTitle))

        page.requireViewById<View>(R.id.mgmButton).performClick()
        assertEquals(SponsorshipActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // The shop button of the first row, a running voucher.
        vouchers.getChildAt(0).requireViewById<View>(R.id.voucherShopButton).performClick()
        val home = shadowOf(page).nextStartedActivity
        assertEquals(HomesActivity::class.java.name, home.component!!.className)
        // The and isolates the FLAG_ACTIVITY_CLEAR_TOP bit from the flags; a non-zero result means
        // the flag is set.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(page.isFinishing)
    }

    @Test
    fun `the vouchers page shows its error state when the vouchers cannot be loaded`() {
        // The intent is built before the backend stops; only the activity and its loading run
        // without it.
        val intent = vouchersIntent()
        TestBackend.whileStopped {
            val page = Robolectric.buildActivity(VouchersActivity::class.java, intent).setup().get()
            val error = page.requireViewById<View>(R.id.errorStateLayout)
            waitFor { error.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals(View.GONE, page.requireViewById<View>(R.id.successStateScrollView).visibility)
            // isShown is false when the view or any ancestor is not visible, so this confirms
            // loading is no longer displayed.
            assertTrue(!page.requireViewById<View>(R.id.progressBar).isShown)
        }
    }
}
