/*
 * Follows the delivery step of the marketplace checkout against the test backend, with the
 * member's cart reset to one product before each test. The first test reaches the step from the
 * cart's last row and builds DeliveryModeActivity from the intent Robolectric recorded. It then
 * picks home delivery and confirms. The second test opens the step directly and picks the pick-up
 * option. It runs PickupPointsActivity from the recorded intent and hands that activity's result
 * back with receiveResult. Each test ends by reading what the backend stored for the member under
 * key 501: 0 after home delivery, 1 after a pick-up point.
 */
package com.garrinia.marketplace.purchase.deliverymode

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.MarketplaceCart
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.cart.MktCartActivity
import com.garrinia.marketplace.purchase.pickuppoints.PickupPointsActivity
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

@RunWith(RobolectricTestRunner::class)
class DeliveryModeActivityTest {

    private val cart get() = MarketplaceCart.of(TestBackend.start())

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        // Clearing and then adding one MV-1001 gives each test the same cart, whatever an earlier
        // test left.
        cart.clear(MarketplaceCart.CLIENT)
        cart.add(MarketplaceCart.CLIENT, "MV-1001", 1)
    }

    @Test
    fun `the cart's way on opens the delivery step, and the delivery chosen is confirmed at the backend`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cartScreen = Robolectric.buildActivity(MktCartActivity::class.java, MktCartActivity.createIntent(app)).setup().get()
        val list = cartScreen.requireViewById<RecyclerView>(R.id.mkt_cart_list)
        waitFor { cartScreen.requireViewById<TextView>(R.id.mkt_cart_total).text.isNotEmpty() }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // Position 4 is the cart's last row, the way on, whose button starts the delivery step for
        // a result.
        list.findViewHolderForAdapterPosition(4)!!.itemView.requireViewById<Button>(R.id.mkt_cart_row_button).performClick()
        // Robolectric starts no activity itself; it records the intent, which the test then uses
        // to build the next screen.
        val started = shadowOf(cartScreen).nextStartedActivityForResult
        assertEquals(DeliveryModeActivity::class.java.name, started.intent.component!!.className)

        val screen = Robolectric.buildActivity(DeliveryModeActivity::class.java, started.intent).setup().get()
        val choices = screen.requireViewById<LinearLayout>(R.id.mkt_delivery_choices)
        // Two choices are expected: home delivery first and the pick-up option second.
        waitFor { choices.childCount == 2 }
        val home = choices.getChildAt(0) as RadioButton
        assertTrue(home.text.toString(), home.text.startsWith("Home delivery"))
        val next = screen.requireViewById<Button>(R.id.mkt_delivery_next)
        home.performClick()
        // After a mode is chosen, the button becomes enabled and the fee label shows a 4 only once
        // the backend has answered.
        waitFor { next.isEnabled && screen.requireViewById<TextView>(R.id.mkt_delivery_fees).text.contains("4") }
        // With one delivery in the cart, the button reads 1 of 1.
        assertEquals("Confirm delivery 1 of 1", next.text.toString())
        next.performClick()

        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(TestBackend.start().requests.toString(), TestBackend.start().requests.any { it.startsWith("POST") && it.endsWith("/3.0/mkt/cart/confirmshippingoptions") })
        // The backend stored 0 under key 501 for the member after the home choice was confirmed.
        assertEquals(0, cart.deliveries[MarketplaceCart.CLIENT]!![501])
    }

    @Test
    fun `a pick-up point chosen in the chooser is confirmed at the backend`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(DeliveryModeActivity::class.java, DeliveryModeActivity.createIntent(app)).setup().get()
        val choices = screen.requireViewById<LinearLayout>(R.id.mkt_delivery_choices)
        waitFor { choices.childCount == 2 }
        // Tapping the pick-up choice starts PickupPointsActivity for a result instead of settling
        // the choice at once.
        choices.getChildAt(1).performClick()
        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PickupPointsActivity::class.java.name, chooser.intent.component!!.className)

        val points = Robolectric.buildActivity(PickupPointsActivity::class.java, chooser.intent).setup().get()
        val list = points.requireViewById<LinearLayout>(R.id.mkt_pickup_list)
        // The points arrive from the backend, so the list is empty at first.
        waitFor { list.childCount > 0 }
        assertTrue((list.getChildAt(0) as Button).text.startsWith("Relais Opéra"))
        list.getChildAt(0).performClick()
        // A tapped point finishes the chooser at once, with no wait.
        assertTrue(points.isFinishing)
        // The chooser's result intent is delivered to the delivery screen by hand, as the
        // framework would do on return.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(points).resultIntent)

        val next = screen.requireViewById<Button>(R.id.mkt_delivery_next)
        // Only after that result is the pick-up radio checked and the next button enabled.
        waitFor { next.isEnabled && (choices.getChildAt(1) as RadioButton).isChecked }
        next.performClick()
        waitFor { screen.isFinishing }
        // Key 501 now holds 1, the value stored for a pick-up point.
        assertEquals(1, cart.deliveries[MarketplaceCart.CLIENT]!![501])
    }
}
