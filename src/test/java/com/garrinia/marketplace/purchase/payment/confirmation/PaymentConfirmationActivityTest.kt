/*
 * Opens the payment confirmation for a payment id. With a known id it checks the orders line the
 * screen builds from the backend's answer; with an id the backend does not know it checks for the
 * error dialog.
 */
package com.garrinia.marketplace.purchase.payment.confirmation

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrinia.marketplace.R
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    @Test
    fun `a payment's confirmation lists the orders it created`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The payment id is the only input; the orders are fetched for it after setup, so the
        // label is awaited.
        val screen = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, PaymentConfirmationActivity.createIntent(app, "PAY-5501")).setup().get()
        val orders = screen.requireViewById<TextView>(R.id.mkt_confirmation_orders)
        waitFor { orders.text.isNotEmpty() }
        // Only the start of the line is fixed: a seller's name, then the order number, then
        // further text.
        assertTrue(orders.text.toString(), orders.text.startsWith("Maison Verveine: order no. MKT-80020001, "))
    }

    @Test
    fun `a payment the backend does not know shows the error dialog`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // get() is left out because only the dialog is checked.
        Robolectric.buildActivity(PaymentConfirmationActivity::class.java, PaymentConfirmationActivity.createIntent(app, "PAY-0000")).setup()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
