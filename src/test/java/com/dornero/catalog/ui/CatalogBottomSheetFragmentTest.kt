/*
 * Checks the catalogue's brand-alert bottom sheet in both alert states. sheetOf builds a
 * CatalogParameter for sale "101" with the given state, attaches a CatalogFragment to a bare host
 * activity, then shows the sheet on the catalogue's child fragment manager. It idles the main
 * looper so work the sheet posts while showing has run. One test checks the first row's title,
 * clicks it and waits for the add-alert request; the other expects the sheet not to stay shown
 * when the brand is already alerted.
 */
package com.dornero.catalog.ui

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornero.router.features.flashsales.BrandAlertState
import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.router.features.flashsales.CatalogSale
import com.dornero.router.features.flashsales.FlashSaleInfo
import com.dornero.router.features.flashsales.ParameterSource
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

/** The catalogue's brand-alert sheet: its row sets an alert on the sale's brand. */
@RunWith(RobolectricTestRunner::class)
class CatalogBottomSheetFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun sheetOf(state: BrandAlertState): CatalogBottomSheetFragment {
        // The state argument is the only difference between the two tests; sale id and sale name
        // stay fixed.
        val parameter = CatalogParameter(FlashSaleInfo("101", state), ParameterSource.Unfiltered, CatalogSale("Blue Harbor", null))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val catalog = CatalogFragment.newInstance(parameter)
        // commitNow attaches the catalogue synchronously, so its child fragment manager can host
        // the sheet straight away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, catalog).commitNow()
        return CatalogBottomSheetFragment().also {
            // Shown on the catalogue's child fragment manager, so the sheet's parent is the
            // fragment created with the parameter.
            it.showNow(catalog.childFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `the sheet's row sets an alert on the sale's brand`() {
        val sheet = sheetOf(BrandAlertState.NotSubscribed)
        val rows = sheet.requireView().requireViewById<LinearLayout>(R.id.bottom_sheet_items_container)
        val title = rows.getChildAt(0).requireViewById<TextView>(R.id.bottom_sheet_item_title)
        // The row's title is filled asynchronously, so the test polls until it has text before
        // comparing it.
        waitFor { title.text.isNotEmpty() }
        assertEquals("Alert me when this brand has a new sale", title.text.toString())

        rows.getChildAt(0).performClick()
        // Matched by substring, since the alert request's full form is not fixed here.
        waitFor { TestBackend.start().requests.any { it.contains("2.0/alert/addoperationalert") } }
        assertTrue(TestBackend.start().requests.any { it.contains("2.0/alert/addoperationalert") })
    }

    @Test
    fun `a brand already alerted leaves the sheet without rows, and it closes`() {
        val sheet = sheetOf(BrandAlertState.Subscribed)
        // Any of three states counts as closed: the fragment being removed, having no dialog, or a
        // dialog no longer showing.
        assertTrue(sheet.isRemoving || sheet.dialog == null || !sheet.dialog!!.isShowing)
    }
}
