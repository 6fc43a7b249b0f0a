/*
 * Checks the marketplace terms-of-sale step, which opens with one term of sale and one newsletter
 * and lists them with section rows in a RecyclerView. The pay button stays disabled until every
 * term is ticked. Once it is, the notice row disappears and the list shrinks from six rows to
 * five. For that reason tick lays the list out again on each call. Paying posts the newsletter
 * opt-in and ends the activity with RESULT_OK, or shows an error dialog and keeps it open when the
 * backend refuses the opt-in.
 */
package com.garrinia.marketplace.purchase.cgv

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.cgv.model.network.NewsletterWsItem
import com.garrinia.marketplace.purchase.cgv.model.network.TermOfSalesWsItem
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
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
class MktTermsOfSalesActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * One term with one seller; the screen shows it with a leading asterisk and the seller's name
     * joined to the text.
     */
    private val term = TermOfSalesWsItem("I accept the terms of sale of", listOf(TermOfSalesWsItem.Seller("Maison Verveine", "https://example.com/mv-terms")))

    private fun start(newsletter: NewsletterWsItem): MktTermsOfSalesActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The list is checked right after setup with no wait, so its rows come from these intent
        // extras.
        val intent = MktTermsOfSalesActivity.createIntent(app, arrayListOf(term), arrayListOf(newsletter))
        return Robolectric.buildActivity(MktTermsOfSalesActivity::class.java, intent).setup().get()
    }

    /**
     * Laying out again before each lookup matters because ticking the term removes a row and
     * shifts the positions after it.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(0, 0)
        layout(0, 0, 1000, 3000)
        return this
    }

    /** Ticks the box of the row [position] of the screen's list. */
    private fun MktTermsOfSalesActivity.tick(position: Int) {
        val list = requireViewById<RecyclerView>(R.id.mkt_cgv_list).laidOut()
        // The click goes through the row's CompoundButton with id cgv_checkbox, as a tap would.
        list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<android.widget.CompoundButton>(R.id.cgv_checkbox).performClick()
        // Idling lets the list and the pay button react to the posted change before the test reads
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun `the terms are accepted, a newsletter ticked and the order goes on to payment`() {
        val screen = start(NewsletterWsItem("News and offers from Maison Verveine", listOf(501), null))
        val list = screen.requireViewById<RecyclerView>(R.id.mkt_cgv_list).laidOut()
        // title, terms section, the term, the notice, newsletters section, the newsletter
        assertEquals(6, list.adapter!!.itemCount)
        val termLabel = list.findViewHolderForAdapterPosition(2)!!.itemView.requireViewById<TextView>(R.id.cgv_label).text.toString()
        assertEquals("* I accept the terms of sale of Maison Verveine", termLabel)
        val pay = screen.requireViewById<TextView>(R.id.mkt_cgv_pay_button)
        assertEquals("Pay for my order", pay.text.toString())
        // Disabled while the single term, at position 2, is not ticked.
        assertFalse(pay.isEnabled)

        screen.tick(2)
        assertTrue(pay.isEnabled)
        // the notice is gone once every term is accepted: the newsletter is now the fifth row
        assertEquals(5, list.laidOut().adapter!!.itemCount)
        // Position 4 is now the newsletter, since the notice row has gone.
        screen.tick(4)
        pay.performClick()

        waitFor { screen.isFinishing }
        // Once the step has finished, the request log must hold a POST ending in newslettersoptin.
        assertTrue(TestBackend.start().requests.toString(), TestBackend.start().requests.any { it.startsWith("POST") && it.endsWith("/3.0/mkt/cart/newslettersoptin") })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun `an opt-in the backend refuses shows the error dialog and the step stays`() {
        // This newsletter passes null in both of its last two arguments, which the backend refuses
        // when the opt-in is sent.
        val screen = start(NewsletterWsItem("News from nobody", null, null))
        // The same taps as in the first test: the term, then the newsletter at its shifted
        // position 4.
        screen.tick(2)
        screen.tick(4)
        screen.requireViewById<TextView>(R.id.mkt_cgv_pay_button).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertNotNull(ShadowDialog.getLatestDialog())
        // A refused opt-in leaves the activity open instead of finishing it.
        assertFalse(screen.isFinishing)
    }
}
