/*
 * Robolectric tests of the catalogue discovery screens in HomesActivity, opened on the catalogue
 * tab at the landing page or at a search term. The screens are Compose, so the helpers walk the
 * window for shown ComposeViews and collect every semantics node under their roots. From those
 * nodes they read texts, and tap and type invoke click and set-text actions. row polls until a
 * clickable node's first text equals the one wanted. One test instead parses a LinkResponse with
 * Gson alone.
 */
package com.dornero.features.catalogdiscovery

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.catalogdiscovery.abstraction.LinkType
import com.dornero.features.catalogdiscovery.alternative.views.presentation.AlternativeViewsParameter
import com.dornero.features.catalogdiscovery.data.service.LinkResponse
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable
import com.dornero.features.catalogdiscovery.presentation.model.QueryParcelable
import com.dornero.router.features.catalogdiscovery.CatalogDiscoveryFragmentName
import com.dornero.router.features.catalogdiscovery.CatalogDiscoveryLink
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.garrinia.R
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter.CatalogDiscoveryTab
import com.dornero.vpcore.route.getParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import com.google.gson.Gson
import org.junit.Assert.assertEquals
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
class CatalogDiscoveryFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** The home's catalogue tab on [destination], as HomeNavigator.openSearch and the search deep link open it. */
    private fun openCatalogTab(destination: CatalogDiscoveryTab.CatalogTabDestination): HomesActivity {
        val link = HomesActivityLink(CatalogDiscoveryTab(destination))
        val intent = ApplicationComponentHolder.component.router.createIntent(app, link)
        return Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first, every ComposeView in the view tree; any other leaf view adds nothing.
     */
    private fun View.composeViews(): List<ComposeView> = when (this) {
        is ComposeView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
        else -> emptyList()
    }

    private fun HomesActivity.nodes(): List<SemanticsNode> {
        // A node followed by all its descendants, depth first, so all texts end up in one flat
        // list.
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        // Only shown ComposeViews with a child are used; their first child is cast to
        // ViewRootForTest to reach the semantics owner.
        return window.decorView.composeViews().filter { it.isShown && it.childCount > 0 }.flatMap {
            (it.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.withDescendants()
        }
    }

    private fun HomesActivity.texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** Waits until the screen shows [text], then gives the tappable line that holds it. */
    private fun HomesActivity.row(text: String): SemanticsNode {
        var row: SemanticsNode? = null
        waitFor {
            // Only a node's first text entry is compared, exactly, and the node must also offer
            // OnClick.
            row = nodes().firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text
            }
            row != null
        }
        // The failure message lists every text found, which shows what the screen held instead.
        return requireNotNull(row) { "No line '$text' in ${texts()}" }
    }

    private fun HomesActivity.tap(text: String) {
        row(text).config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun HomesActivity.type(text: String) {
        // Sets the text of the first node offering SetText, in traversal order.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun requests() = TestBackend.start().requests

    @Test
    fun `the landing shows the stand-in's modules and a category opens its tree`() {
        val homes = openCatalogTab(CatalogDiscoveryTab.CatalogTabDestination.LandingPage)

        homes.row("Fashion")
        assertTrue(homes.texts().containsAll(listOf("Shop by category", "Today's sales", "Maison Lune summer dresses", "All brands")))

        homes.tap("Fashion")
        homes.row("Clothing")
        assertTrue(homes.texts().containsAll(listOf("Dresses", "Shoes", "Running shoes")))
        // startsWith, so any request whose path begins with categories/10 counts, whatever
        // follows.
        assertTrue(requests().any { it.startsWith("GET /api/catalogdiscovery/v1/categories/10") })
    }

    @Test
    fun `the brand index lists the brands of the sales by letter`() {
        val homes = openCatalogTab(CatalogDiscoveryTab.CatalogTabDestination.LandingPage)

        homes.tap("All brands")
        homes.row("Maison Lune")
        assertTrue(homes.texts().containsAll(listOf("6 brands on sale", "A", "Atelier Nord", "B", "Blue Harbor", "Verdant Home")))
    }

    @Test
    fun `typing a term lists its suggestions and picking one opens it`() {
        val homes = openCatalogTab(CatalogDiscoveryTab.CatalogTabDestination.Search("lune"))

        // the term of the link: its brands and sales
        homes.row("Lune Sport")
        assertTrue(homes.texts().containsAll(listOf("Maison Lune", "Maison Lune summer dresses", "Lune Sport running gear")))

        homes.type("shoe")
        homes.row("Shoes")
        assertTrue(homes.texts().containsAll(listOf("Category", "shoes", "Blue Harbor sneakers")))
        // An exact match, so the typed term must have gone out unchanged as the query parameter.
        assertTrue(requests().any { it == "GET /api/catalogdiscovery/v1/suggestions?query=shoe" })

        // a category opens its tree in the discovery
        homes.tap("Shoes")
        homes.row("Sneakers")
    }

    @Test
    fun `a link's query that gives only its values keeps the default id and facets`() {
        // The query field is itself a JSON string holding an array with only selectedValues, and
        // the asserts check that id and displayFacets still get "query" and true.
        val link = Gson().fromJson("""{"type":"Search","title":"robe","query":"[{\"selectedValues\":[\"robe\"]}]"}""", LinkResponse::class.java)
        val query = link.query.single()
        assertEquals(listOf("robe"), query.selectedValues)
        assertEquals("query", query.id)
        assertTrue(query.displayFacets)
    }

    @Test
    fun `a picked keyword leads to its sale, which opens in the sale flow`() {
        val homes = openCatalogTab(CatalogDiscoveryTab.CatalogTabDestination.Search("sneak"))

        homes.tap("sneakers")
        var sale: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one found is kept in
        // sale rather than read again.
        waitFor { shadowOf(homes).nextStartedActivity?.also { sale = it } != null }

        assertEquals(HomesActivity::class.java.name, sale!!.component!!.className)
        // The cast fails the test for any parameter other than a HomeTab.
        assertEquals("1003", (sale!!.getParameter<HomesActivityParameter>() as HomesActivityParameter.HomeTab).salesOperationId)
        // the search is kept as a recent one, offered when the search opens again
        val again = openCatalogTab(CatalogDiscoveryTab.CatalogTabDestination.Search(""))
        again.row("sneakers")
        assertTrue(again.texts().containsAll(listOf("Recent searches", "Sales of the moment")))
    }

    @Test
    fun `a query no sale matches shows the empty results, whose call to action goes on to the brands`() {
        val homes = openCatalogTab(CatalogDiscoveryTab.CatalogTabDestination.Search(""))
        homes.row("Maison Lune summer dresses")
        // a search link, as the discovery's links open it in the container
        val link = LinkParcelable(LinkType.Search, "umbrella", listOf(QueryParcelable(selectedValues = listOf("umbrella"))), null, null)
        val parameter = AlternativeViewsParameter(R.id.navigation_container, link)
        val fragment = ApplicationComponentHolder.component.router.createFragment(
            CatalogDiscoveryLink(CatalogDiscoveryFragmentName.AlternativeViews, parameter)
        )
        // The fragment replaces the navigation container inside the homes container's fragment,
        // with a back-stack entry; commit is not immediate, and the row wait below covers it.
        homes.supportFragmentManager.findFragmentById(R.id.homes_container)!!.childFragmentManager.beginTransaction()
            .replace(R.id.navigation_container, fragment).addToBackStack(null).commit()

        homes.row("See all brands")
        // The escapes are curly quotes around the term.
        assertTrue(homes.texts().containsAll(listOf("No sale matches \u201cumbrella\u201d", "Fashion", "Home & Living")))
        homes.tap("See all brands")
        homes.row("Maison Lune")
    }

    @Test
    fun `a failing landing shows the error dialog and retry loads it again`() {
        // lateinit because the activity is made inside the whileStopped block and used after it.
        lateinit var homes: HomesActivity
        TestBackend.whileStopped {
            homes = openCatalogTab(CatalogDiscoveryTab.CatalogTabDestination.LandingPage)
            // The dialog is awaited while the backend is stopped; the retry tap comes after the
            // block ends, and row then waits for the landing to load.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotNull(dialog)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        homes.row("Fashion")
    }
}
