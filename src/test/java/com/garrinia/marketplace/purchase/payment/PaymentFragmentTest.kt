/*
 * Tests the payment step of the marketplace checkout, which paymentStep reaches in three moves.
 * The cart screen loads, its last row's button starts the delivery step, and that step's recorded
 * intent is answered with RESULT_OK so the cart screen moves on to payment. The tests then tap pay
 * and check the backend's order count and the confirmation activity that is started. They also
 * check that the button is disabled while the order is sent, and that an error dialog appears when
 * the cart is emptied on the backend.
 */
package com.garrinia.marketplace.purchase.payment

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.MarketplaceCart
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.cart.MktCartActivity
import com.garrinia.marketplace.purchase.payment.confirmation.PaymentConfirmationActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {

    private val cart get() = MarketplaceCart.of(TestBackend.start())

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
        cart.clear(MarketplaceCart.CLIENT)
        cart.add(MarketplaceCart.CLIENT, "MV-1001", 1)
    }

    /** The cart, its way on tapped and the delivery step ended: the payment is shown. */
    private fun paymentStep(): MktCartActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(MktCartActivity::class.java, MktCartActivity.createIntent(app)).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.mkt_cart_list)
        waitFor { screen.requireViewById<TextView>(R.id.mkt_cart_total).text.isNotEmpty() }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // Position 4 is the cart's last row, whose button starts the delivery step.
        list.findViewHolderForAdapterPosition(4)!!.itemView.requireViewById<Button>(R.id.mkt_cart_row_button).performClick()
        // The delivery step itself is not run: its recorded intent gets RESULT_OK with no data,
        // which is enough for the cart screen to show payment.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // findViewById is used rather than requireViewById because the pay button may not exist
        // yet; the step is ready once it is enabled.
        waitFor { screen.findViewById<Button>(R.id.mkt_payment_pay)?.isEnabled == true }
        return screen
    }

    @Test
    fun `paying confirms the order at the backend and opens its confirmation`() {
        val screen = paymentStep()
        // Orders are counted before paying, as the shared backend may already hold some from
        // earlier tests.
        val placed = cart.orders.size
        // One unit of MV-1001 gives an amount containing 54, as on the cart's total.
        assertTrue(screen.requireViewById<TextView>(R.id.mkt_payment_amount).text.contains("54"))
        screen.requireViewById<Button>(R.id.mkt_payment_pay).performClick()
        waitFor { screen.isFinishing }
        // The activity started as the step finished must be the payment confirmation.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, next.component!!.className)
        assertTrue(TestBackend.start().requests.any { it.startsWith("POST") && it.endsWith("/3.0/mkt/cart/confirmorder") })
        assertEquals(placed + 1, cart.orders.size)
    }

    @Test
    fun `the pay button takes no second tap while the order is confirmed`() {
        val screen = paymentStep()
        val pay = screen.requireViewById<Button>(R.id.mkt_payment_pay)
        pay.performClick()
        // Checked right after the click, before the backend answers: the button must already be
        // off.
        assertFalse(pay.isEnabled)
        waitFor { screen.isFinishing }
    }

    @Test
    fun `an order the backend refuses shows the error dialog and the step stays`() {
        val screen = paymentStep()
        val placed = cart.orders.size
        // Emptying the cart on the backend after the screen is shown makes the backend refuse
        // confirmorder.
        cart.clear(MarketplaceCart.CLIENT)
        screen.requireViewById<Button>(R.id.mkt_payment_pay).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(screen.isFinishing)
        // No order was added, compared with the count taken before paying.
        assertEquals(placed, cart.orders.size)
    }
}
