/*
 * Checks two uses of one sale fixture: binding it into the summary view, and tracking a completed
 * payment. The view test reads the labels and product rows the view builds. The tracking test
 * listens on the event bus only between register and unregister, and expects exactly one payment
 * event.
 */
package com.garrinia.features.purchase.summary

import androidx.test.core.app.ApplicationProvider
import com.dornero.features.cart.data.CartOperationDetails
import com.dornero.features.cart.data.CartProductDetail
import com.garrinia.analytics.base.eventbus.EventBus
import com.garrinia.analytics.base.eventbus.events.CompletedPaymentEvent
import com.garrinia.features.purchase.payment.CompletedPaymentPresenter
import com.garrinia.utils.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OperationSummaryViewTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Fixture arithmetic: 2 shirts and 3 scarves give the 5 units shown, and only the shirt has
     * its own delivery fees and dedicated delivery.
     */
    private val sale = CartOperationDetails(
        operationId = 41, operationCode = "SUMMER", operationName = "Summer linen", operationTotalAmount = 84.0,
        deliveryFees = 4.9,
        products = listOf(
            CartProductDetail(productId = 5, name = "Shirt", quantity = 2, price = 30.0, deliveryFees = 6.0, isDedicatedDelivery = true),
            CartProductDetail(productId = 6, name = "Scarf", quantity = 3, price = 8.0)
        )
    )

    @Test
    fun `a sale of the summary shows its products, their units, its delivery fees and subtotal`() {
        val view = OperationSummaryView(context)
        view.bindOperation(sale, false, 0f)

        assertEquals("Summer linen", view.titleLabel.text.toString())
        assertEquals("5 items", view.productCountLabel.text.toString())
        // Amounts are compared with the app formatter's output rather than literal text, so the
        // expected strings follow the same format as the view.
        assertEquals(PriceFormatter.formatPrice(84.0, context), view.subtotalAmountLabel.text.toString())
        assertEquals(PriceFormatter.formatPrice(4.9, context), view.deliveryFeeAmountLabel.text.toString())
        // the shirt delivered on its own, its fee row, then the scarf
        assertEquals(3, view.productsLayout.childCount)
        // Row 0 is the shirt, whose quantity of 2 is shown as x2.
        assertEquals("x2", (view.productsLayout.getChildAt(0) as ProductSummaryView).quantityLabel.text.toString())
    }

    @Test
    fun `a completed payment is tracked with its products, sales and total`() {
        val events = mutableListOf<CompletedPaymentEvent>()
        val listener = EventBus.Listener { if (it is CompletedPaymentEvent) events += it }
        EventBus.register(listener)
        // The total 88.9 is the 84.0 subtotal plus 4.9 delivery fees. The expected event holds
        // product ids 5 and 6, code SUMMER, sale id 41, 900, and that total as a float.
        CompletedPaymentPresenter(listOf(sale), 900, 88.9).trackCompletedPayment()
        // Unregistering right after the call keeps later events out of the list and removes the
        // listener from the shared bus.
        EventBus.unregister(listener)

        assertEquals(CompletedPaymentEvent(listOf(5, 6), listOf("SUMMER"), listOf(41), 900, 88.9f), events.single())
    }
}
