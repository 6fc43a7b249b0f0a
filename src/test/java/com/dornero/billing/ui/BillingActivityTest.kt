/*
 * Tests the billing screen, which is reached by class name, with its route parameter built in the
 * test. open() puts a BillingSuccess, carrying a billing address and required-field flags, on an
 * explicit intent through RouteBundles and builds the activity reflectively as a plain Activity.
 * One test fills the tax number, submits, and checks the OK result and the fiscal code stored in
 * the backend's checkout data for the member. The other submits an empty form and checks the field
 * error, that the screen stays open and that no invoice request was sent.
 */
package com.dornero.billing.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.Checkout
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.router.features.orderpipe.billingview.BillingFormData
import com.dornero.router.features.orderpipe.billingview.BillingViewResult
import com.dornero.vpcore.route.RouteBundles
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingActivityTest {

    /**
     * The member id under which the backend's checkout data is read back in
     * savesTheInvoiceAddress.
     */
    private val member = 1001

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** The checkout's billing intent: the screen declared in the manifest, given the address as its route parameter. */
    private fun open(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Positional arguments; the first name, last name, postcode and city feed the full-name
        // and city lines asserted in the first test.
        val address = BillingFormData("a-1", "IT", "Claire", "Martin", "Via Roma 1", "00100", "Roma", "0600000000", null, null, null)
        val intent = RouteBundles.putParameter(
            Intent().setClassName(app, "com.dornero.billing.ui.BillingActivity"),
            BillingViewResult.BillingSuccess(address, cifRequired = true, nameRequired = true, isCompany = false)
        )
        // Class.forName returns Class<*>, so the unchecked cast lets Robolectric build the screen
        // as an Activity.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.dornero.billing.ui.BillingActivity") as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The form shows the address; a valid tax number is sent to the cart as its invoice address and the screen closes. */
    @Test
    fun savesTheInvoiceAddress() {
        val screen = open()
        assertEquals("Claire Martin", screen.requireViewById<TextView>(R.id.billing_full_name).text.toString())
        assertEquals("00100 Roma", screen.requireViewById<TextView>(R.id.billing_city_line).text.toString())
        screen.requireViewById<KawaUiTextInput>(R.id.billing_fiscal_code).setText("RSSMRA80A01H501U")
        screen.requireViewById<Button>(R.id.billing_submit_button).performClick()
        // The submit completes asynchronously; waiting for the screen to finish orders the result
        // and backend checks after the save.
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Reading the fiscal code back from the backend's stored invoice address proves the value
        // reached the cart, not just the form.
        assertEquals("RSSMRA80A01H501U", Checkout.of(TestBackend.start()).invoiceAddress(member).get("fiscalCode").asString)
    }

    /** An empty tax number is refused on the form, and nothing is sent. */
    @Test
    fun anEmptyTaxNumberShowsTheError() {
        // Counted before the screen opens, so only a request sent by this test's submit could
        // change the number.
        val before = TestBackend.start().requests.count { it.endsWith("/cart/v3/invoice") }
        val screen = open()
        screen.requireViewById<Button>(R.id.billing_submit_button).performClick()
        // Idling the main looper runs posted work, such as the validation and its error display,
        // before the field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val field = screen.requireViewById<KawaUiTextInput>(R.id.billing_fiscal_code)
        assertEquals("Please enter your tax number", field.error.toString())
        assertTrue(!screen.isFinishing)
        // Equal counts before and after show the refused submit sent no invoice request.
        assertEquals(before, TestBackend.start().requests.count { it.endsWith("/cart/v3/invoice") })
    }
}
