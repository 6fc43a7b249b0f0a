/*
 * Robolectric tests of home feed modules on a member's home tab: the top-products row and its
 * see-all link, a paginated module's footer that loads the next page, and a universe's highlight
 * sub-module. openHome builds HomesActivity from a router link naming a home. items() lays out the
 * feed's RecyclerView at a fixed size so its rows exist as child views. Each row lookup is a
 * lambda, so every use searches the current children again after waitFor has polled them into
 * place.
 */
package com.garrinia.features.home.ui.singlehome

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.getParameter
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.viewholder.BannerUiView
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightModuleUiView
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's top-products and paginated modules, as a member's home tab shows them. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedModulesTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun openHome(homeId: String): HomesActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouterProvider.getRouter().createIntent(app, HomesActivityLink(HomesActivityParameter.HomeTab(homeId = homeId)))
        return Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
    }

    private fun HomesActivity.items(): List<View> {
        // Returns an empty list while the feed's list is absent, so waitFor conditions read "not
        // yet" instead of crashing.
        val list = findViewById<RecyclerView>(R.id.single_home_list) ?: return emptyList()
        // measure(0, 0) is an UNSPECIFIED spec. The 1080×10000 layout is what creates the
        // children, and only rows within that height are returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun `a home shows the top products of the home query's answer and see all opens their sale`() {
        val activity = openHome(homeId = "3")
        val row = { activity.items().firstOrNull { it.findViewById<View>(R.id.top_products_list) != null } }

        waitFor { row() != null }

        val products = row()!!.requireViewById<RecyclerView>(R.id.top_products_list).apply { measure(0, 0); layout(0, 0, 1080, 400) }
        assertEquals(3, products.adapter!!.itemCount)
        // take(childCount) trims the expected names to the cards laid out at 1080×400, while
        // itemCount still checks all three.
        assertEquals(
            listOf("MAISON ORLAINE", "FJELLBRISK", "ATELIER BRUNE").take(products.childCount),
            (0 until products.childCount).map { products.getChildAt(it).requireViewById<TextView>(R.id.productfamily_name_lbl).text.toString() }
        )

        row()!!.requireViewById<View>(R.id.top_products_seeall_btn).performClick()
        // See all is expected to restart the homes screen with an operation HomeTab naming sale
        // 1202.
        val parameter = shadowOf(activity).nextStartedActivity.getParameter<HomesActivityParameter>() as HomesActivityParameter.HomeTab
        assertEquals("operation", parameter.homePath)
        assertEquals("1202", parameter.salesOperationId)
    }

    /**
     * Returns only the banner rows' titles, in list order, skipping every other module row.
     */
    private fun HomesActivity.bannerTitles() =
        items().filterIsInstance<BannerUiView>().map { it.requireViewById<TextView>(R.id.banner_title).text.toString() }

    @Test
    fun `a paginated module's footer loads its next page`() {
        val activity = openHome(homeId = "3")
        val footer = { activity.items().firstOrNull { it.findViewById<View>(R.id.paginated_footer_label) != null } }

        waitFor { footer() != null }

        // Before the load, the footer shows its count with three banners. After the click, a
        // fourth banner follows those three.
        assertEquals("2 of 3 sales", footer()!!.requireViewById<TextView>(R.id.paginated_footer_label).text.toString())
        assertEquals(listOf("Maison Orlaine", "Atelier Brune", "Lumen Lighting"), activity.bannerTitles())
        val button = footer()!!.requireViewById<TextView>(R.id.paginated_footer_load_button)
        assertEquals("See more sales", button.text.toString())

        button.performClick()

        // Waiting for the footer to be gone is how the test knows the next page is in.
        waitFor { footer() == null }
        assertEquals(listOf("Maison Orlaine", "Atelier Brune", "Lumen Lighting", "Verdane Garden"), activity.bannerTitles())
    }

    @Test
    fun `a universe's highlight sub-module shows its banners under its label`() {
        val activity = openHome(homeId = "2")
        val row = { activity.items().filterIsInstance<HighlightModuleUiView>().firstOrNull { it.findViewById<View>(R.id.highlight_module_label) != null } }

        waitFor { row() != null }

        assertEquals("Fashion picks", row()!!.requireViewById<TextView>(R.id.highlight_module_label).text.toString())
        // The highlight's banners are in the row's first child, a nested RecyclerView.
        assertEquals(2, (row()!!.getChildAt(0) as RecyclerView).adapter!!.itemCount)
    }
}
