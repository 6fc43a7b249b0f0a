/*
 * Robolectric tests of how deep-link strings map to the homes screen's parameter. open() sends a
 * link through the router, checks that HomesActivity was started, and returns the parameter
 * carried by its intent. Each assertion compares that parameter with an expected HomeTab or
 * CatalogDiscoveryTab, including the link's form without an id and the fallback values then used.
 */
package com.garrinia.features.home.ui.router

import android.app.Activity
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter.CatalogDiscoveryTab
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter.HomeTab
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.getParameter
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeDeepLinkMappersTest {

    /**
     * A plain Activity serves as the router's launch context and as the shadow whose started
     * intents are read.
     */
    private lateinit var activity: Activity

    @Before
    fun member() {
        TestBackend.start()
        // the home links are behind the login gate: a member of the backend logs in
        logInMember()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun open(link: String): HomesActivityParameter? {
        // Each call takes the next started intent off Robolectric's queue, so several open calls
        // in one test each read the intent started by their own link.
        RouterProvider.getRouter().navigate(activity, DeepLinkFactory.fromUriString(link))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomesActivity::class.java.name, started.component!!.className)
        return started.getParameter()
    }

    @Test
    fun `a home link opens the homes screen on the home it names, the first home without one`() {
        assertEquals(HomeTab(homeId = "3"), open("appvp://home/3"))
        // With no home id, home "1" is expected.
        assertEquals(HomeTab(homeId = "1"), open("privalia://home"))
    }

    @Test
    fun `a sale link opens the home on the sale, and without a sale id the default home`() {
        assertEquals(
            HomeTab(scheme = "appvpsales", homePath = "operation", salesOperationId = "4242", salesViewAll = true),
            open("appvp://operation/4242/ALL")
        )
        assertEquals(
            HomeTab(scheme = "appvpsales", homePath = "operation", salesOperationId = "SPRING", salesViewAll = false,
                salesDeepLink = "vexapp://specialcatalog/SPRING?universe=2"),
            open("vexapp://specialcatalog/SPRING?universe=2")
        )
        // A sale link without an id falls back to a HomeTab with every field at its default.
        assertEquals(HomeTab(), open("appvp://operation"))
        assertEquals(HomeTab(), open("appvp://specialcatalog"))
    }

    @Test
    fun `a search link opens the catalogue tab on its first term, an empty search without one`() {
        // Only the first segment after search becomes the term, so "shoes/red" gives "shoes". With
        // no segment, the term is empty.
        assertEquals(CatalogDiscoveryTab(CatalogDiscoveryTab.CatalogTabDestination.Search("shoes")), open("appvp://search/shoes/red"))
        assertEquals(CatalogDiscoveryTab(CatalogDiscoveryTab.CatalogTabDestination.Search("")), open("appvp://search"))
    }

    @Test
    fun `sous-nav, special home and last cart links carry their ids, with their fallbacks`() {
        assertEquals(
            HomeTab(homeId = "5", homePath = "sousnav", legacyDeepLink = "appvpnav://sousnav?sousNavId=7"),
            open("appvp://sousnav/5/7")
        )
        // Without ids, the sous-nav link falls back to home "1" and sousNavId -1.
        assertEquals(
            HomeTab(homeId = "1", homePath = "sousnav", legacyDeepLink = "appvpnav://sousnav?sousNavId=-1"),
            open("appvp://sousnav")
        )
        assertEquals(HomeTab(homeId = "4", homePath = "specialhome"), open("appvp://specialhome/4"))
        // The cart id moves into a legacy link's cartId query, and -1 is used when the link has
        // none.
        assertEquals(HomeTab(legacyDeepLink = "appvpnav://home?cartId=42"), open("appvp://lastcart/42"))
        assertEquals(HomeTab(legacyDeepLink = "appvpnav://home?cartId=-1"), open("appvp://lastcart"))
    }
}
