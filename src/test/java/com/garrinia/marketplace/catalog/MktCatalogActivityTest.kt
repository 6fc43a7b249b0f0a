/*
 * Opens the marketplace catalog as a logged-in member, once for a merchant the test backend has
 * products for and once for one it does not know. The list only has view holders after a layout
 * pass, so laidOut measures and lays it out before products collects the product holders; the
 * pagination row is the last adapter item. The first test reads the first fifty products, taps
 * show more, and checks that the next page was requested and that all fifty-five are listed; the
 * second waits for the error dialog.
 */
package com.garrinia.marketplace.catalog

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.products.adapter.PaginationViewHolder
import com.garrinia.marketplace.catalog.products.adapter.ProductViewHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MktCatalogActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Without a layout pass the list has no children and findViewHolderForAdapterPosition returns
     * null; the 40000-pixel-tall bounds give room for the rows the tests count, up to 55 products
     * plus the pagination row.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(0, 0)
        layout(0, 0, 1000, 40000)
        return this
    }

    /**
     * mapNotNull drops the pagination row and any position not laid out, so the size counts bound
     * product rows only.
     */
    private fun RecyclerView.products() = (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it) as? ProductViewHolder }

    @Test
    fun `a merchant's catalogue lists its products and loads the next page`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val catalog = Robolectric.buildActivity(MktCatalogActivity::class.java, MktCatalogActivity.createIntent(app, 501)).setup().get()
        val list = catalog.requireViewById<RecyclerView>(R.id.mkt_catalog_list)
        // laidOut runs again on each poll, since rows added by the load need a new layout pass
        // before they get holders.
        waitFor { list.laidOut().products().size == 50 }
        val products = list.products()
        assertEquals(50, products.size)
        assertEquals("Linen tablecloth", products[0].designation!!.text.toString())
        assertEquals("Natural linen, 160x250", products[0].subtitle!!.text.toString())

        // The pagination row comes after the products, at the last adapter position.
        val pagination = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as PaginationViewHolder
        // 50 seen out of 55 leaves 55 − 50 = 5, the number the show more button offers.
        assertEquals("50 products seen out of 55", pagination.seenCountView.text.toString())
        assertEquals("Show 5 more", pagination.showMoreButton.text.toString())
        pagination.showMoreButton.performClick()

        waitFor { list.laidOut().products().size == 55 }
        assertEquals(55, list.products().size)
        // The next-page request is found by the merchant's path and its /2/50 ending; the request
        // log is the failure message, so a mismatch shows what was sent.
        assertTrue(TestBackend.start().requests.toString(), TestBackend.start().requests.any { it.contains("/3.0/mkt/getmerchantproducts/501/") && it.endsWith("/2/50") })
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as PaginationViewHolder
        assertEquals("55 products seen out of 55", last.seenCountView.text.toString())
    }

    @Test
    fun `a catalogue the backend does not know shows the error dialog`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // 599 is a merchant id the backend has no catalogue for.
        Robolectric.buildActivity(MktCatalogActivity::class.java, MktCatalogActivity.createIntent(app, 599)).setup()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
