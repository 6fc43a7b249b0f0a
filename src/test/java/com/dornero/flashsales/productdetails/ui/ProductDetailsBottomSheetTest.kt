/*
 * Puts ProductDetailsFragment in a bare FragmentActivity and shows ProductDetailsBottomSheet in
 * its child fragment manager with a parameter naming the sale's brand. The test checks that the
 * sheet's first row offers a brand alert and that clicking it sends an alert request to the test
 * backend.
 */
package com.dornero.flashsales.productdetails.ui

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornero.router.features.flashsales.CatalogSale
import com.dornero.router.features.flashsales.ProductDetailsParameter
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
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

/** The product page's brand-alert sheet: its row sets an alert on the product's sale brand. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsBottomSheetTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    @Test
    fun `the product page's sheet sets an alert on the brand`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ProductDetailsFragment.newInstance("101", "1014")
        // commitNow attaches the page synchronously, so its childFragmentManager can host the
        // sheet right after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val sheet = ProductDetailsBottomSheet().apply {
            arguments = RouteBundles.toBundle(ProductDetailsParameter("1014", listOf("1014"), null, CatalogSale("Blue Harbor", null), "101", "Blue Harbor"))
        }
        // showNow commits the sheet at once, and idling the main looper afterwards lets posted
        // work run.
        sheet.showNow(page.childFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val row = sheet.requireView().requireViewById<LinearLayout>(R.id.bottom_sheet_items_container).getChildAt(0)
        val title = row.requireViewById<TextView>(R.id.bottom_sheet_item_title)
        // The title can be filled in after the sheet appears, so the test waits for text before
        // comparing.
        waitFor { title.text.isNotEmpty() }
        assertEquals("Alert me when this brand has a new sale", title.text.toString())

        row.performClick()
        // Requests are read through TestBackend.start(), the same call member() made, and only the
        // request path is matched.
        waitFor { TestBackend.start().requests.any { it.contains("2.0/alert/addoperationalert") } }
        assertTrue(TestBackend.start().requests.any { it.contains("2.0/alert/addoperationalert") })
    }
}
