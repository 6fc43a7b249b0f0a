/*
 * Robolectric tests of the single home fragment inside HomesActivity, opened by router link for
 * homes "1" to "4". They check the modules the feed shows from the test backend's home answers:
 * banners, countdown, highlight, one-day carousel, universe categories, travel search, products
 * and sub-categories. They also check that taps start the expected activity with the expected
 * parameter. items() lays out the feed's RecyclerView at a fixed size so rows become child views,
 * and helpers filter those rows by type or by a view id inside them. Two tests cover the error
 * dialog: one for a home with no module, one for a tab whose load fails while the backend is
 * stopped.
 */
package com.garrinia.features.home.ui.singlehome

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.getParameter
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.oneday.OneDayListActivity
import com.garrinia.features.shared.webview.WebViewActivity
import com.dornero.router.features.shared.webview.WebViewConfig
import com.garrinia.features.home.ui.singlehome.viewholder.BannerUiView
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightModuleUiView
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SingleHomeFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Defaults to home "1"; each call builds a new activity from a HomeTab link.
     */
    private fun openHome(homeId: String = "1"): HomesActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouterProvider.getRouter().createIntent(app, HomesActivityLink(HomesActivityParameter.HomeTab(homeId = homeId)))
        return Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
    }

    /**
     * An UNSPECIFIED measure followed by a 1080×10000 layout creates the child rows. Rows beyond
     * that height are not returned, and a missing list gives an empty list.
     */
    private fun HomesActivity.items(): List<View> {
        val list = findViewById<RecyclerView>(R.id.single_home_list) ?: return emptyList()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun HomesActivity.banners(): List<BannerUiView> = items().filterIsInstance<BannerUiView>()

    private fun BannerUiView.title() = requireViewById<TextView>(R.id.banner_title).text.toString()

    /**
     * Reads the latest dialog Robolectric recorded; the cast fails if it is not an AppCompat
     * AlertDialog. The text comes from the platform's android.R.id.message view.
     */
    private fun assertErrorShown() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(true, dialog.isShowing)
        assertEquals("The home could not be loaded. Please try again later.", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun `a home tab shows the modules of the home query's answer`() {
        val activity = openHome()

        waitFor { activity.banners().size == 3 }

        assertEquals(
            listOf("Fjellbrisk outdoor", "Maison Orlaine", "Christmas gifts"),
            activity.banners().map { it.title() }
        )
        assertEquals(
            "Winter clearance ends in",
            activity.requireViewById<TextView>(R.id.item_countdown_banner_message_text).text.toString()
        )
        // The last highlight row's nested list, its first child, is expected to hold three items.
        assertEquals(3, (activity.items().last { it is HighlightModuleUiView } as ViewGroup).getChildAt(0).let { it as RecyclerView }.adapter!!.itemCount)
    }

    /**
     * Lays out the first row holding the one-day list at 1080×400 so its cards become children.
     * Returns null while no row has the list.
     */
    private fun HomesActivity.oneDayCarousel(): RecyclerView? =
        items().mapNotNull { it.findViewById<RecyclerView>(R.id.one_day_list) }.firstOrNull()
            ?.apply { measure(0, 0); layout(0, 0, 1080, 400) }

    @Test
    fun `a home's one-day module shows its sales in a carousel ending with see all`() {
        val activity = openHome()

        // itemCount 3 is two sale cards plus the see-all card, as the next checks count them.
        waitFor { activity.oneDayCarousel()?.adapter?.itemCount == 3 }

        val carousel = activity.oneDayCarousel()!!
        assertEquals(2, (0 until carousel.childCount).count { carousel.getChildAt(it).findViewById<View>(R.id.one_day_banner) != null })
        // See all is the last card, position 2. After scrolling, a new layout pass is needed
        // before it becomes a child.
        carousel.scrollToPosition(2)
        carousel.layout(0, 0, 1080, 400)
        val seeAll = (0 until carousel.childCount).map { carousel.getChildAt(it) }.single { it.findViewById<View>(R.id.one_day_see_all) != null }
        // The 2 in the label matches the two sale cards.
        assertEquals("See all 2 offers", seeAll.requireViewById<TextView>(R.id.one_day_see_all).text.toString())
    }

    @Test
    fun `a tap on a one-day sale opens the sale's link and see all opens the day's sales`() {
        val activity = openHome()
        waitFor { activity.oneDayCarousel()?.adapter?.itemCount == 3 }
        val carousel = activity.oneDayCarousel()!!

        // Child 1 is the second sale card, expected to open sale 1204 as an operation HomeTab.
        carousel.getChildAt(1).performClick()

        val started = shadowOf(activity).nextStartedActivity
        val parameter = started.getParameter<HomesActivityParameter>() as HomesActivityParameter.HomeTab
        assertEquals("operation", parameter.homePath)
        assertEquals("1204", parameter.salesOperationId)

        carousel.scrollToPosition(2)
        carousel.layout(0, 0, 1080, 400)
        (0 until carousel.childCount).map { carousel.getChildAt(it) }.single { it.findViewById<View>(R.id.one_day_see_all) != null }.performClick()

        assertEquals(OneDayListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a home's universe shows its category sub-module and its see-more button opens its link`() {
        val activity = openHome(homeId = "2")
        val row = { activity.items().firstOrNull { it.findViewById<View>(R.id.item_universe_submodule_recyclerView) != null } }

        // Waits for both the category row and the separate redirect-button row, since the button
        // is looked up from items() afterwards.
        waitFor { row() != null && activity.items().any { it.findViewById<View>(R.id.item_submodule_redirect_button) != null } }

        assertEquals("Shop by category", row()!!.requireViewById<TextView>(R.id.submodule_title).text.toString())
        val categories = row()!!.requireViewById<RecyclerView>(R.id.item_universe_submodule_recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 300) }
        assertEquals(3, categories.adapter!!.itemCount)
        // Child 1 is the second category, whose link carries sous-nav id 22.
        categories.getChildAt(1).performClick()
        val category = shadowOf(activity).nextStartedActivity.getParameter<HomesActivityParameter>() as HomesActivityParameter.HomeTab
        assertEquals("appvpnav://sousnav?sousNavId=22", category.legacyDeepLink)

        val button = activity.items().firstNotNullOf { it.findViewById<TextView>(R.id.item_submodule_redirect_button) }
        assertEquals("See all fashion sales", button.text.toString())
        button.performClick()
        // The see-more button leads to the catalogue tab, searching for the universe's term
        // "fashion".
        val search = shadowOf(activity).nextStartedActivity.getParameter<HomesActivityParameter>() as HomesActivityParameter.CatalogDiscoveryTab
        assertEquals(HomesActivityParameter.CatalogDiscoveryTab.CatalogTabDestination.Search("fashion"), search.destination)
    }

    @Test
    fun `a home's travel search button opens the travel search`() {
        val activity = openHome()
        val button = { activity.items().firstOrNull { it.findViewById<View>(R.id.item_travel_search_button_text) != null } }
        // the home's tabs load before the feed's list is there
        waitFor { (activity.findViewById<RecyclerView>(R.id.single_home_list)?.adapter?.itemCount ?: 0) > 0 }
        val list = activity.requireViewById<RecyclerView>(R.id.single_home_list)
        // The list is scrolled to its last item and then polled, so that the travel button's row
        // is among the laid-out children.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { button() != null }

        assertEquals("Find your next holiday", button()!!.requireViewById<TextView>(R.id.item_travel_search_button_text).text.toString())
        button()!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The button is expected to start WebViewActivity with a URL source for the travel search
        // page.
        assertEquals(WebViewConfig.UrlWebViewSource("https://travel.example.com/search"), started.getParameter<WebViewConfig.UrlWebViewSource>())
    }

    @Test
    fun `a home's product module shows the products of the home query's answer`() {
        val activity = openHome(homeId = "3")
        // Keeps every matching row, so that single() asserts there is exactly one product module.
        val list = { activity.items().filter { it.findViewById<View>(R.id.item_product_submodule_recyclerView) != null } }

        waitFor { list().isNotEmpty() }

        val products = list().single().requireViewById<RecyclerView>(R.id.item_product_submodule_recyclerView)
        products.measure(0, 0)
        products.layout(0, 0, 1080, 600)
        // take(childCount) limits the expected names to the cards that fit in 1080×600, while
        // itemCount checks all three.
        assertEquals(
            listOf("Cotton duvet cover", "Bath towel set", "Linen cushion").take(products.childCount),
            (0 until products.childCount).map { products.getChildAt(it).requireViewById<TextView>(R.id.item_home_product_name).text.toString() }
        )
        assertEquals(3, products.adapter!!.itemCount)
    }

    @Test
    fun `a home's sub-navigation shows its sub-categories`() {
        val activity = openHome(homeId = "2")
        val row = { activity.items().mapNotNull { it.findViewById<RecyclerView>(R.id.subcategories_list) }.firstOrNull() }

        waitFor { row() != null }

        val capsules = row()!!.apply { measure(0, 0); layout(0, 0, 1080, 200) }
        // All three capsules are expected to fit in the 1080-wide layout and are read in order.
        assertEquals(listOf("Women", "Men", "Kids"), (0 until capsules.childCount).map { capsules.getChildAt(it).requireViewById<TextView>(R.id.capsule).text.toString() })
    }

    @Test
    fun `a tap on a sale's banner opens the sale's link`() {
        val activity = openHome()
        waitFor { activity.banners().isNotEmpty() }

        // The first banner's sale, 1201, is expected to reopen HomesActivity with an operation
        // HomeTab.
        activity.banners().first().performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomesActivity::class.java.name, started.component!!.className)
        val parameter = started.getParameter<HomesActivityParameter>() as HomesActivityParameter.HomeTab
        assertEquals("operation", parameter.homePath)
        assertEquals("1201", parameter.salesOperationId)
    }

    @Test
    fun `a home with no module shows the home's error`() {
        // Home "4" has no module, so the error dialog is expected rather than an empty feed.
        openHome(homeId = "4")

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertErrorShown()
    }

    @Test
    fun `a home that fails to load shows the home's error`() {
        val activity = openHome()
        val tabs = activity.requireViewById<TabLayout>(R.id.home_tabs)
        // The tabs load while the backend is running. Only the switch to the second tab happens
        // while it is stopped, so the failing load is that tab's.
        waitFor { tabs.tabCount == 4 }

        TestBackend.whileStopped {
            tabs.getTabAt(1)!!.select()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        }

        assertErrorShown()
    }
}
