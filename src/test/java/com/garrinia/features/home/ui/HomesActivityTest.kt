package com.garrinia.features.home.ui

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
