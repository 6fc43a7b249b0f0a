/*
 * Robolectric tests of the order confirmation screen: each test opens ConfirmationActivity from
 * the router's intent for a ConfirmationPage and checks what it shows. The paid-order test first
 * builds an order on TestBackend by clearing the cart, putting a product and paying. It then reads
 * the expected product name and total back from the backend's order JSON and compares them with
 * the screen. The other test passes the id "1" and expects a dialog.
 */
package com.dornero.confirmation.ui

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.Carts
import backend.Payments
import com.dornero.confirmation.ui.adapter.ConfirmationAdapter
import com.dornero.orderpipe.abstraction.dto.CartProduct
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationPage
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationViewParameter
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfirmationActivityTest {

    /**
     * Member id for the Carts and Payments calls; the cart is cleared first so that the order
     * holds only the product put below.
     */
    private val member = 1001
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun open(orderId: String): ConfirmationActivity {
        val intent = RouterProvider.getRouter().createIntent(app, ConfirmationPage(ConfirmationViewParameter(orderId)))
        // Fails early when the router resolves the page to a different class than the one built
        // below.
        assertEquals(ConfirmationActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
    }

    /** An order paid at the stand-in: its confirmation link lists its products, its total and the card paid with. */
    @Test
    fun showsThePaidOrder() {
        val backend = TestBackend.start()
        Carts.of(backend).clear(member)
        Carts.of(backend).put(member, "10232", 2)
        // pay gives a nullable id, and the !! fails the test at once when no order was made.
        val orderId = Payments.of(backend).pay(member, "card=4111111111111234")!!
        val order = Payments.of(backend).order(orderId)
        val product = order.getAsJsonArray("deliveryGroups")[0].asJsonObject.getAsJsonArray("cartItemGroups")[0]
            .asJsonObject.getAsJsonArray("items")[0].asJsonObject.get("productName").asString
        val total = order.getAsJsonObject("priceBreakdown").get("totalAmount").asDouble

        val screen = open(orderId)
        val totalView = screen.requireViewById<TextView>(R.id.total_amount)
        waitFor { totalView.text.isNotEmpty() && screen.requireViewById<View>(R.id.confirmation_container).visibility == View.VISIBLE }
        // Formatting the backend's totalAmount with PriceFormatter on this activity keeps the
        // expected text in the same decimal and currency form as the screen's context.
        assertEquals(PriceFormatter.formatPrice(total, screen), totalView.text.toString())
        val rows = (screen.requireViewById<RecyclerView>(R.id.products).adapter as ConfirmationAdapter).currentList
        // Only CartProduct rows count, and each itemName is cut at its first " (", so "2 x Belt
        // (M)" compares as "2 x Belt"; the 2 is the quantity put in the cart.
        assertEquals(listOf("2 x $product"), rows.filterIsInstance<CartProduct>().map { it.itemName.substringBefore(" (") })
        // The card text is also the failure message, so a mismatch shows what the screen printed.
        assertTrue(screen.requireViewById<TextView>(R.id.card_pan).text.toString(), screen.requireViewById<TextView>(R.id.card_pan).text.endsWith("1234"))
    }

    /** An order the shop does not know for the member: the screen says something failed. */
    @Test
    fun anUnknownOrderShowsTheError() {
        open("1")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
