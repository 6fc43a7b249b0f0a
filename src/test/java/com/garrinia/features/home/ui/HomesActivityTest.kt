/*
 * Robolectric tests of the homes screen. It is opened from the home navigator's intent or from
 * router links, and the tests check its tabs, the tab a link selects, the drawer's account menu
 * leading to the order list, and a sale link that starts the sale's catalogue. Tabs, menu entries
 * and lists fill in asynchronously from the test backend, so each test polls with waitFor before
 * asserting. The entry helper finds Compose menu items by walking a ComposeView's semantics tree.
 */
package com.garrinia.features.home.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.kawaui.translation.Translations
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.getParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.business.operations.pre.enter.operation.EnterOperationActivity
import com.garrinia.business.operations.pre.enter.operation.EnterOperationRoute
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomesActivityTest {

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun `the home opens from the launcher's home intent and shows the homes in tabs`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.homeNavigator().getHomeIntent(app)
        val activity = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
        val tabs = activity.requireViewById<TabLayout>(R.id.home_tabs)

        // The tabs arrive after setup, so the test polls until all four homes are added before
        // reading their texts.
        waitFor { tabs.tabCount == 4 }

        assertEquals(listOf("All sales", "Fashion", "Home & Living", "Travel"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.main_home_loader).visibility)
        // The selected home's fragment may attach after the tabs do. findViewById is polled here
        // because requireViewById would throw while the view is missing.
        waitFor { activity.findViewById<TextView>(R.id.single_home_title) != null }
        assertEquals("All sales", activity.requireViewById<TextView>(R.id.single_home_title).text.toString())
    }

    @Test
    fun `a home link opens the home it names`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouterProvider.getRouter().createIntent(app, HomesActivityLink(HomesActivityParameter.HomeTab(homeId = "3")))
        val activity = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
        val tabs = activity.requireViewById<TabLayout>(R.id.home_tabs)

        // The link's homeId "3" is expected to select position 2, the third tab.
        waitFor { tabs.tabCount == 4 && tabs.selectedTabPosition == 2 }

        assertEquals("Home & Living", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }

    @Test
    fun `the home's menu button opens the member's account menu in the drawer, whose entries open their screens`() {
        logInMember()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.homeNavigator().getHomeIntent(app)
        val activity = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        val drawer = activity.requireViewById<DrawerLayout>(R.id.homes_drawer)
        // The menu is a Compose view inside the drawer's container, so its entries are found
        // through semantics rather than views.
        val menu = activity.requireViewById<View>(R.id.homes_drawer_menu).requireViewById<ComposeView>(R.id.member_profile_view)

        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        // no frame is drawn here: the drawer's slide is run as drawing would run it
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // The label is read through Translations rather than written out, so the match follows
        // whatever text that string resource resolves to.
        val orders = Translations.translator.translate(activity, R.string.mobile_menu_categories_button_orders).toString()
        waitFor { menu.entry(orders) != null }
        // A Compose entry has no View to click, so the node's OnClick semantics action is invoked
        // directly.
        menu.entry(orders)!!.config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns from Robolectric's queue. The also
        // block keeps that intent the one time it is non-null.
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(OrderListActivity::class.java.name, started!!.component!!.className)
        val list = Robolectric.buildActivity(OrderListActivity::class.java, started).setup().get().requireViewById<ComposeView>(R.id.order_list_view)
        // merged = true drops the clickable filter, because an order row's first text sits on a
        // node without OnClick.
        waitFor { list.entry("Atelier Brun - Leather goods", merged = true) != null }
        assertNotNull(list.entry("Atelier Brun - Leather goods", merged = true))
    }

    /** The node of this Compose view whose texts begin with [text], a clickable one unless [merged] (an order row's first text). */
    private fun ComposeView.entry(text: String, merged: Boolean = false): SemanticsNode? {
        // Pre-order traversal: a node comes before its children, so firstOrNull returns the
        // outermost match.
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        // The Compose root is the view's first child once content is set. Until then there is no
        // ViewRootForTest, and null is returned, which the waitFor callers treat as not yet shown.
        val root = (getChildAt(0) as? ViewRootForTest ?: return null).semanticsOwner.rootSemanticsNode
        return root.withDescendants().firstOrNull { node ->
            (merged || SemanticsActions.OnClick in node.config) &&
                node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text
        }
    }

    @Test
    fun `a sale's link opens the home and enters the sale`() {
        logInMember()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // what appvp://operation/1201 maps to (HomeDeepLinkMappersTest)
        val sale = HomesActivityParameter.HomeTab(scheme = "appvpsales", homePath = "operation", salesOperationId = "1201")
        val intent = RouterProvider.getRouter().createIntent(app, HomesActivityLink(sale))
        val activity = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()

        // The sale link is expected to be handled during setup, so the catalogue's intent is
        // already queued with no waiting.
        val entered = shadowOf(activity).nextStartedActivity
        assertEquals(EnterOperationActivity::class.java.name, entered.component!!.className)
        // The link's id "1201" is expected back as the route's number 1201.
        assertEquals(1201, entered.getParameter<EnterOperationRoute>()!!.operationId)
        val catalogue = Robolectric.buildActivity(EnterOperationActivity::class.java, entered).setup().get()
        val products = catalogue.requireViewById<RecyclerView>(R.id.catalog_products)
        // A null adapter counts as 0 items.
        waitFor { products.adapter?.itemCount ?: 0 > 0 }
        // Robolectric draws nothing, so the list is measured and laid out at 1080×1920 to create
        // its child views. Only those laid-out children are read for names.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 1080, 1920)
        val names = (0 until products.childCount).mapNotNull { products.getChildAt(it).findViewById<TextView>(R.id.catalog_product_name)?.text?.toString() }
        assertEquals(listOf("Rain jacket", "Hiking boots"), names)
    }
}
