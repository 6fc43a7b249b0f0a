/*
 * Checks how the app's router handles deep links and the home navigator's travel link, with a
 * member logged in and a bare Activity as the starting point. Links are built with DeepLinkFactory
 * and handed to the router. The intents the activity started are then read from Robolectric's
 * shadow, either the latest one or the whole list in the order started. Some tests go on to build
 * the target activity from that intent and check what it shows or loads.
 */
package com.garrinia.app.initializers.app

import android.app.Activity
import android.widget.TextView
import com.dornero.features.postsales.brands.ui.presentation.BrandsAlertActivity
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.route.getParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.dialogs.DialogActivity
import com.garrinia.dialogs.route.DialogRoute
import com.garrinia.features.home.ui.HomeNavigator
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.product.base.route.ProductRoute
import com.garrinia.features.product.detail.ProductDetailActivity
import com.garrinia.features.shared.webview.WebViewActivity
import com.garrinia.router.intentbuilder.HomeIntentBuilder2
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RouteInitializerTest {

    private lateinit var activity: Activity

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        // A plain Activity, used only as the context that links are navigated from and that
        // records the intents started.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun open(link: String): List<String> {
        RouterProvider.getRouter().navigate(activity, DeepLinkFactory.fromUriString(link))
        // Returns the class names of all the activities started by this link.
        return started().map { it.component!!.className }
    }

    /** The activities started, first started first (the shadow gives the last one first). */
    private fun started() = generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

    @Test
    fun `a dialog link shows its title's text and its message in the dialog screen`() {
        RouterProvider.getRouter().navigate(
            activity, DeepLinkFactory.fromUriString("appvp://dialog?title=mobile_global_controls_button_close&message=See%20you%20soon")
        )
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DialogRoute(activity.getString(R.string.mobile_global_controls_button_close), "See you soon"), intent.getParameter<DialogRoute>())

        // Building DialogActivity shows a dialog, which ShadowDialog then returns as the latest
        // one.
        Robolectric.buildActivity(DialogActivity::class.java, intent).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("See you soon", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun `a travel sale opens its page in the web view screen`() {
        val router = RouterProvider.getRouter()
        // The navigator is built by hand from the app component's operations helper and the app's
        // router.
        HomeNavigator(ApplicationComponentHolder.component.getOperationsHelper(), router, activity, HomeIntentBuilder2(router))
            .openTravelUrl("https://travel.example.com/sale/7")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The web view screen loads the travel URL unchanged.
        assertEquals("https://travel.example.com/sale/7", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun `a product link opens the product over the home, a malformed one the home alone`() {
        // The two numbers become operationId 4242 and productFamilyId 17 in the ProductRoute. The
        // home is started first and the product screen over it.
        RouterProvider.getRouter().navigate(activity, DeepLinkFactory.fromUriString("appvp://product/4242/17"))
        val started = started()
        assertEquals(listOf(HomesActivity::class.java.name, ProductDetailActivity::class.java.name), started.map { it.component!!.className })
        assertEquals(ProductRoute(operationId = 4242, productFamilyId = 17), started.last().getParameter<ProductRoute>())

        // This link has a single number, which is not a usable product link, so only the home is
        // started.
        assertEquals(listOf(HomesActivity::class.java.name), open("appvp://productdetail/4242"))
        // The target URL is percent-encoded inside the link and opens in the web view screen over
        // the home.
        assertEquals(listOf(HomesActivity::class.java.name, WebViewActivity::class.java.name), open("appvp://webview/https%3A%2F%2Fexample.com%2Fa"))
    }

    @Test
    fun `the alerts link opens the member's brand alerts over the home`() {
        assertEquals(listOf(HomesActivity::class.java.name, BrandsAlertActivity::class.java.name), open("appvp://alerts"))
    }
}
