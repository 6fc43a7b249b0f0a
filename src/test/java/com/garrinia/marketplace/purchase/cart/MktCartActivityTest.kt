/*
 * Exercises the marketplace cart screen against the test backend's MarketplaceCart for the member
 * CLIENT. That cart is emptied before each test and then given one product. The list and choose
 * helpers lay out the RecyclerView and a row's Spinner by hand and idle the main looper, so that
 * view holders exist and the selection reaches the screen. The tests wait for the total label
 * before reading rows. One test changes the quantity and expects a new total; the other picks a
 * quantity the seller refuses and expects a dialog and an updatequantity POST.
 */
package com.garrinia.marketplace.purchase.cart

import android.app.Application
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.MarketplaceCart
import com.garrinia.marketplace.R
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MktCartActivityTest {

    /**
     * Being a getter, each use asks MarketplaceCart for the cart of whatever backend
     * TestBackend.start() returns.
     */
    private val cart get() = MarketplaceCart.of(TestBackend.start())

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        // Clearing first keeps items from another test out of the row count and the total.
        cart.clear(MEMBER)
    }

    private fun start(): MktCartActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return Robolectric.buildActivity(MktCartActivity::class.java, MktCartActivity.createIntent(app)).setup().get()
    }

    /**
     * Measuring and laying the list out in a 1000 by 5000 frame binds its rows, so
     * findViewHolderForAdapterPosition can find them.
     */
    private fun MktCartActivity.list(): RecyclerView = requireViewById<RecyclerView>(R.id.mkt_cart_list).apply {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
    }

    /** Chooses [quantity] in the quantity of the list's row [position]. */
    private fun MktCartActivity.choose(position: Int, quantity: Int) {
        val spinner = list().findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<Spinner>(R.id.mkt_cart_row_quantity)
        // Positions start at 0, so quantity 2 selects index 1; the later check that selectedItem
        // is 2 after choose(2, 2) bears out that the items start at 1.
        spinner.setSelection(quantity - 1)
        spinner.measure(0, 0)
        spinner.layout(0, 0, 500, 100)
        // Idling the main looper runs whatever the selection posted after layout, so the screen
        // reacts before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the marketplace cart lists a product put into it, and a quantity chosen updates it`() {
        cart.add(MEMBER, "MV-1001", 1)
        val screen = start()
        val total = screen.requireViewById<TextView>(R.id.mkt_cart_total)
        // The total stays empty until the cart has loaded, so it marks the screen as ready.
        waitFor { total.text.isNotEmpty() }
        val before = total.text.toString()
        // the cart's header, its seller, the product, its delivery, the way on
        assertEquals(5, screen.list().adapter!!.itemCount)
        val row = screen.list().findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Linen tablecloth", row.requireViewById<TextView>(R.id.mkt_cart_row_title).text.toString())
        // The total itself is the failure message, shown if it lacks 54.
        assertTrue(before, before.contains("54"))

        screen.choose(2, 2)
        // A changed total shows the backend has answered; with two units it must then contain 104.
        waitFor { total.text.toString() != before }
        assertTrue(total.text.toString(), total.text.contains("104"))
        val spinner = screen.list().findViewHolderForAdapterPosition(2)!!.itemView.requireViewById<Spinner>(R.id.mkt_cart_row_quantity)
        assertEquals(2, spinner.selectedItem)
    }

    @Test
    fun `a quantity the seller cannot serve shows the cart's restriction`() {
        cart.add(MEMBER, "MV-1003", 1)
        val screen = start()
        val total = screen.requireViewById<TextView>(R.id.mkt_cart_total)
        waitFor { total.text.isNotEmpty() }
        // Quantity 3 is chosen on row 2, the product row.
        screen.choose(2, 3)
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Besides the dialog, the backend must have received a POST ending in updatequantity; the
        // request log is the failure message.
        assertTrue(TestBackend.start().requests.toString(), TestBackend.start().requests.any { it.startsWith("POST") && it.endsWith("/3.0/mkt/cart/updatequantity") })
    }

    private companion object {
        /**
         * The cart owner used for every clear and add in these tests.
         */
        const val MEMBER = MarketplaceCart.CLIENT
    }
}
