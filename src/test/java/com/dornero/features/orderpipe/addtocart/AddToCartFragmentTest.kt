/*
 * Builds the add-to-cart fragment through the router for product 1014, hosts it in a plain
 * FragmentActivity and checks what occupies the content container afterwards. A stocked option
 * leads to AddToCartFeedbackFragment. Its banner shows the quantity, size and total, survives a
 * recreate and opens PurchaseActivity. An out-of-stock option shows a notification instead.
 * controller is kept so the first test can recreate the host.
 */
package com.dornero.features.orderpipe.addtocart

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dornero.features.orderpipe.addtocart.route.AddToCartLink
import com.dornero.features.orderpipe.addtocart.route.AddToCartParameter
import com.dornero.features.orderpipe.addtocart.view.AddToCartFeedbackFragment
import com.dornero.vpcore.route.RouterProvider
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.garrinia.R
import com.garrinia.features.purchase.PurchaseActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Adding to the cart through the router's AddToCartLink: the backend's cart takes the product, the banner shows it. */
@RunWith(RobolectricTestRunner::class)
class AddToCartFragmentTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Set by add(). Recreating through it rebuilds the activity and restores its fragments, as a
     * configuration change would.
     */
    private lateinit var controller: ActivityController<FragmentActivity>

    /** Shows the fragment the router makes for adding [optionId] of the sneakers (product 1014) in an activity. */
    private fun add(optionId: String): FragmentActivity {
        // The quantity is 1, which the banner later shows as "Qty: 1".
        val fragment = RouterProvider.getRouter().createFragment(AddToCartLink(AddToCartParameter("1014", optionId, 1, "101")))
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    /**
     * Returns whichever fragment currently sits in the content container. On success, the banner
     * fragment is found there.
     */
    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)

    @Test
    fun `a product added to the cart shows the banner with the cart's line, whose button opens the cart`() {
        val host = add("10142")
        // Both the banner fragment being shown and its quantity text being filled are awaited.
        waitFor { (host.shown() as? AddToCartFeedbackFragment)?.view?.findViewById<TextView>(R.id.product_quantity_and_size_text)?.text?.isNotEmpty() == true }
        val banner = host.shown()!!.requireView()
        assertEquals("Qty: 1 Size M", banner.requireViewById<TextView>(R.id.product_quantity_and_size_text).text.toString())
        // The expected total goes through PriceFormatter with the host context, so it matches the
        // app's formatting of 49.9.
        assertEquals(PriceFormatter.formatPrice(49.9, host), banner.requireViewById<TextView>(R.id.product_total_amount_text).text.toString())

        // turned, the banner's new view still shows the product
        val turned = controller.recreate().get()
        // After recreate, the fragment has a new view, so its text is awaited again.
        waitFor { turned.shown()?.view?.findViewById<TextView>(R.id.product_quantity_and_size_text)?.text?.isNotEmpty() == true }
        val turnedBanner = turned.shown()!!.requireView()
        assertEquals("Qty: 1 Size M", turnedBanner.requireViewById<TextView>(R.id.product_quantity_and_size_text).text.toString())
        turnedBanner.requireViewById<View>(R.id.go_to_cart_button).performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(turned).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a size out of stock is not added and says why`() {
        val host = add("10143")
        // The notification lives in the host's view hierarchy and is found by id before it becomes
        // visible.
        val notification = host.requireViewById<TextView>(R.id.add_to_cart_notification)
        waitFor { notification.visibility == View.VISIBLE }
        assertEquals("Not enough stock left for this product", notification.text.toString())
        // On failure the banner must not take the container.
        assertTrue(host.shown() !is AddToCartFeedbackFragment)
    }
}
