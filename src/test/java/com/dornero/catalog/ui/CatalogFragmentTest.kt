/*
 * Enters sales through their route and checks the catalogue shown inside: first products, paging,
 * filtering and sorting, each against the test backend. enterSale resolves an EnterOperationRoute,
 * builds EnterOperationActivity and records its controller in opened, which close() tears down
 * after each test. rows() lays a RecyclerView out at 1080x1920 so it creates children, and
 * products() maps the catalogue's rows to product names. The filter and sort tests drive views the
 * catalogue opens, then compare product names and the request strings sent.
 */
package com.dornero.catalog.ui

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.flashsales.uiv2.FlashSalesFragment
import com.dornero.catalog.di.CatalogInjector
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.business.operations.pre.enter.operation.EnterOperationActivity
import com.garrinia.business.operations.pre.enter.operation.EnterOperationRoute
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CatalogFragmentTest {

    /**
     * Controllers of the sales entered in the current test; close() walks them after the test.
     */
    private val opened = mutableListOf<ActivityController<EnterOperationActivity>>()

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Closes the sales opened, so their catalogues stop following the shared filter store. */
    @After
    fun close() {
        // pause, stop and destroy take each activity back down from the resumed state setup() left
        // it in.
        opened.forEach { it.pause().stop().destroy() }
    }

    /** Enters the sale [saleId] through its route, as a tap on the home's sale does. */
    private fun enterSale(saleId: Int): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouterProvider.getRouter().createIntent(app, EnterOperationRoute(saleId))
        // Pins that the sale route still resolves to EnterOperationActivity before the activity is
        // built.
        assertEquals(EnterOperationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(EnterOperationActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

    /** Lays out [listId] on a phone-sized screen and gives the rows it shows. */
    private fun Activity.rows(listId: Int): List<View> {
        val list = requireViewById<RecyclerView>(listId)
        // Only children that fit in 1920 pixels of height are created, so the result is what a
        // phone-sized screen shows at the current scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows without a catalog_product_name view are dropped, so only product names are returned.
     */
    private fun Activity.products() = rows(R.id.catalog_products).mapNotNull { it.findViewById<TextView>(R.id.catalog_product_name)?.text?.toString() }

    @Test
    fun `a sale opens its catalogue with the stand-in's products`() {
        val activity = enterSale(102)

        waitFor { activity.products().isNotEmpty() }
        // Only the first four names are compared, the size of the first page that the paging
        // test's offset=4 request continues from.
        assertEquals(listOf("Bath towel set", "Duvet cover", "Cushion cover", "Throw blanket"), activity.products().take(4))
        // the sale's host is the flash-sales flow, whose start shows the catalogue
        val host = (activity as EnterOperationActivity).supportFragmentManager.findFragmentById(R.id.enter_operation_container)
        assertTrue(host is FlashSalesFragment)
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST /api/catalog/v1/sale/102/items") })
    }

    @Test
    fun `a second page loads as the list scrolls`() {
        val activity = enterSale(101)
        waitFor { activity.products().isNotEmpty() }

        // Scrolling 1000 pixels brings the list's end into view so the catalogue asks for its next
        // page.
        activity.requireViewById<RecyclerView>(R.id.catalog_products).scrollBy(0, 1000)
        waitFor { "Cotton T-shirt" in activity.products() }
        assertTrue("Cotton T-shirt" in activity.products())
        // offset=4 shows the second request starts after the first four items.
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST /api/catalog/v1/sale/101/items") && "offset=4" in it })
    }

    @Test
    fun `a filter narrows the list`() {
        val activity = enterSale(101)
        waitFor { activity.products().size >= 4 }

        activity.requireViewById<View>(R.id.catalog_filter_button).performClick()
        // the catalogue's own loads may still save the server's filters, which closes the opened filter: open it and tick again until it holds
        waitFor {
            // The filter list may not exist yet, so a missing RecyclerView yields no rows and the
            // loop simply tries again.
            val rows = activity.findViewById<RecyclerView>(R.id.filters_list)?.let { activity.rows(R.id.filters_list) }.orEmpty()
            val shoes = rows.firstOrNull { it.findViewById<TextView>(R.id.name)?.text == "Shoes" }
            when {
                // With no Shoes row shown yet, the Category group's title row is clicked to open
                // it; the ?. call does nothing until that row appears.
                shoes == null -> rows.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == "Category" }?.performClick()
                // Ticks Shoes only when it is not already checked, so repeated polls don't untick
                // it.
                shoes.findViewById<CheckBox>(R.id.checkbox)?.isChecked != true -> shoes.performClick()
            }
            // The poll ends only once the Shoes checkbox reads checked.
            shoes?.findViewById<CheckBox>(R.id.checkbox)?.isChecked == true
        }
        activity.requireViewById<View>(R.id.filters_validate).performClick()

        // The list view is checked for existence first, since findViewById gives null while the
        // catalogue's list is not in the hierarchy.
        waitFor { activity.findViewById<View>(R.id.catalog_products) != null && activity.products() == listOf("Canvas sneakers") }
        assertEquals(listOf("Canvas sneakers"), activity.products())
    }

    @Test
    fun `a sort chosen reloads the list in its order`() {
        val activity = enterSale(101)
        waitFor { activity.products().size >= 4 }

        activity.requireViewById<View>(R.id.catalog_sort_button).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The sort options open as an AlertDialog, whose listView holds one row per sort.
        val sorts = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // performItemClick at position 1 picks the second option, which the request check below
        // expects as sort=1.
        sorts.performItemClick(sorts.adapter.getView(1, null, sorts), 1, 1)

        val byPrice = listOf("Cotton T-shirt", "Knit sweater", "Linen shirt", "Chino trousers")
        waitFor { activity.products().take(4) == byPrice }
        assertEquals(byPrice, activity.products().take(4))
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST /api/catalog/v1/sale/101/items") && "sort=1" in it })
        // the sort is kept for the next catalogues: back to relevance for the other cases
        CatalogInjector.sortingUseCase.selectSort(0).blockingAwait()
    }
}
