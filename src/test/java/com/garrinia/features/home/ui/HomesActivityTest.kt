package com.garrinia.features.home.ui

import android.app.Application
import android.view.View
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

        waitFor { tabs.tabCount == 4 }

        assertEquals(listOf("All sales", "Fashion", "Home & Living", "Travel"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.main_home_loader).visibility)
        waitFor { activity.findViewById<TextView>(R.id.single_home_title) != null }
        assertEquals("All sales", activity.requireViewById<TextView>(R.id.single_home_title).text.toString())
    }

    @Test
    fun `a home link opens the home it names`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = RouterProvider.getRouter().createIntent(app, HomesActivityLink(HomesActivityParameter.HomeTab(homeId = "3")))
        val activity = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()
        val tabs = activity.requireViewById<TabLayout>(R.id.home_tabs)

        waitFor { tabs.tabCount == 4 && tabs.selectedTabPosition == 2 }

        assertEquals("Home & Living", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }

    @Test
    fun `a sale's link opens the home and enters the sale`() {
        logInMember()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // what appvp://operation/1201 maps to (HomeDeepLinkMappersTest)
        val sale = HomesActivityParameter.HomeTab(scheme = "appvpsales", homePath = "operation", salesOperationId = "1201")
        val intent = RouterProvider.getRouter().createIntent(app, HomesActivityLink(sale))
        val activity = Robolectric.buildActivity(HomesActivity::class.java, intent).setup().get()

        val entered = shadowOf(activity).nextStartedActivity
        assertEquals(EnterOperationActivity::class.java.name, entered.component!!.className)
        assertEquals(1201, entered.getParameter<EnterOperationRoute>()!!.operationId)
        val catalogue = Robolectric.buildActivity(EnterOperationActivity::class.java, entered).setup().get()
        val products = catalogue.requireViewById<RecyclerView>(R.id.catalog_products)
        waitFor { products.adapter?.itemCount ?: 0 > 0 }
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 1080, 1920)
        val names = (0 until products.childCount).mapNotNull { products.getChildAt(it).findViewById<TextView>(R.id.catalog_product_name)?.text?.toString() }
        assertEquals(listOf("Rain jacket", "Hiking boots"), names)
    }
}
