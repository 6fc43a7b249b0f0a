/*
 * Drives the catalogue filter pills of sale 101 in a Robolectric host activity, once with
 * FilterPillsFragment and once with FilterPillsFragmentV2. show() attaches the fragment with its
 * route parameter and records each bundle sent under the "add" fragment result key into results.
 * tap() finds a clickable Compose node by its first text, invokes its click and returns the latest
 * dialog, and pick() selects an option and confirms it. Each test then checks the pill's count
 * label, the single recorded result and the request the test backend received.
 */
package com.dornero.features.flashsales.sales.catalog.filter

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterPillsFragment
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterResult
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FiltersParameter
import com.dornero.features.flashsales.sales.catalog.filtersv2.pills.presentation.FilterPillsFragmentV2
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import filterresult.FilterListParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The filter pills of sale 101's catalogue: a pill's dialog picks values, which narrow the catalogue's other filters. */
@RunWith(RobolectricTestRunner::class)
class FilterPillsFragmentTest {

    /**
     * Each entry is the filter list from one "add" fragment result. The tests call single() on it,
     * so they fail if the pills send no result or several.
     */
    private val results = mutableListOf<List<FilterResult>>()

    @Before
    fun backend() {
        // Started before each test so the fragment's catalogue and filter requests have a backend
        // to answer them.
        TestBackend.start()
    }

    private fun show(pills: Fragment): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Registered before the fragment is added, so a result sent during its first load is not
        // missed. The host is the lifecycle owner, so the listener stops with it.
        host.supportFragmentManager.setFragmentResultListener("add", host) { _, bundle ->
            results.add(RouteBundles.getParameter<FilterListParameter>(bundle).filters)
        }
        // The sale "101" and the "1010" id go in as the fragment's arguments. The request paths
        // asserted below contain both.
        pills.arguments = RouteBundles.toBundle(FiltersParameter("101", "1010", SaleTheme.DORNERO))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, pills).commitNow()
        return host
    }

    /**
     * Depth-first walk that collects ComposeViews. The ComposeView branch matches first, so a
     * ComposeView's own children are never walked.
     */
    private fun View.composeViews(): List<ComposeView> = when (this) {
        is ComposeView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
        else -> emptyList()
    }

    /**
     * Pills are the clickable semantics nodes under every ComposeView of the window. Empty
     * ComposeViews are skipped because their first child is cast to ViewRootForTest to reach the
     * semantics tree.
     */
    private fun FragmentActivity.pills(): List<SemanticsNode> {
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return window.decorView.composeViews().filter { it.childCount > 0 }.flatMap {
            (it.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.withDescendants()
        }.filter { SemanticsActions.OnClick in it.config }
    }

    /**
     * The node's first text, or null when it has none, so texts() drops unlabeled nodes.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text

    private fun FragmentActivity.texts() = pills().mapNotNull { it.text() }

    /** Taps the pill [text] and gives the dialog it opens. */
    private fun FragmentActivity.tap(text: String): AlertDialog {
        // The pill may not be composed yet, so the lookup waits for its label before clicking it.
        waitFor { text in texts() }
        pills().first { it.text() == text }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling the main looper runs the work the click posted, so the dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * The adapter's items as strings, in adapter order, which is the order the assertions compare.
     */
    private fun AlertDialog.options() = (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() }

    private fun AlertDialog.pick(option: String) {
        // An option not in the list yields index -1.
        val index = options().indexOf(option)
        listView.performItemClick(null, index, index.toLong())
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the confirmed choice reach the result listener and the pill label.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a size picked on the pills narrows the categories and reaches the host`() {
        val host = show(FilterPillsFragment())

        val sizes = host.tap("Size")
        assertEquals(listOf("S", "M", "XL", "One size"), sizes.options())
        sizes.pick("M")

        // A chosen value shows as a count in the label, for example one size turns "Size" into
        // "Size (1)". The result may also carry filters with nothing chosen, so only entries with
        // selected values are compared.
        waitFor { "Size (1)" in host.texts() }
        assertEquals(listOf(FilterResult("size", listOf("size-m"))), results.single().filter { it.selectedValues.isNotEmpty() })
        // Opening Category after the size pick shows the options as narrowed by the chosen size.
        val categories = host.tap("Category")
        assertEquals(listOf("Tops", "Trousers", "Shoes"), categories.options())
        // The first pills go through the v2 catalog filters endpoint for sale 101 and 1010.
        // Calling TestBackend.start() again here gives the backend whose recorded requests are
        // read.
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST /api/catalog/v2/sale/101/filters/1010") })
    }

    @Test
    fun `the second pills pick a category over the v3 filters`() {
        val host = show(FilterPillsFragmentV2())

        // The option label "Coats and jackets" comes back in the result as the value id
        // "outerwear".
        host.tap("Category").pick("Coats and jackets")

        waitFor { "Category (1)" in host.texts() }
        assertEquals(FilterResult("category", listOf("outerwear")), results.single().first { it.id == "category" })
        // With this category chosen, no Size pill is offered.
        assertFalse("Size" in host.texts())
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST /api/catalog/v3/sale/101/filters/1010") })
    }
}
