/*
 * Drives the address list opened in checkout mode under Robolectric, with a logged-in member and
 * the local test backend, and checks that choosing or adding an address ends on the cart. Each
 * test builds a plain caller activity only to obtain the selection intent, then starts the list
 * from that intent and waits for laid-out rows. It then clicks a row's deliver button or the add
 * button and inspects the backend's recorded requests and the activity started next. The add test
 * feeds the intent the list started into a second Robolectric activity, so the form runs in the
 * same process and backend session.
 */
package com.dornero.address.list.ui.checkout

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornero.address.list.ui.common.AddressListActivity
import com.dornero.features.address.editing.ui.AddressFormActivity
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.router.features.address.AddressConfigurationType
import com.garrinia.R
import com.garrinia.router.intentbuilder.AddressIntentBuilder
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckoutAddressListTest {

    /**
     * Runs before each test: starts the backend and logs the member in, so the list's loads are
     * made as that member. Later calls to TestBackend.start() in the tests are used only to read
     * its request log.
     */
    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Measures and lays the recycler out at a fixed 1080x4000, because a RecyclerView creates no
     * children until it is laid out. Children without an address_details view are filtered out, so
     * the result holds address rows only and not the last child the tests use for its add button.
     */
    private fun AddressListActivity.rows(): List<View> {
        val recycler = requireViewById<RecyclerView>(R.id.address_recyclerview)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { it.findViewById<View>(R.id.address_details) != null }
    }

    @Test
    fun `the address delivered to from the checkout's address list is sent to the cart, and the order pipe goes on`() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = AddressIntentBuilder(caller).buildAddressSelectionIntent(caller, AddressConfigurationType.CHECKOUT, false, "")
        val list = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
        // The rows arrive from an asynchronous load, so the test polls until at least one exists
        // before picking the first.
        waitFor { list.rows().isNotEmpty() }
        val row = list.rows().first()
        assertTrue(row.requireViewById<TextView>(R.id.address_details).text.isNotEmpty())

        row.requireViewById<View>(R.id.delivery_here_button).performClick()
        // Waiting for the list to finish orders the request check after the delivery choice has
        // been handled.
        waitFor { list.isFinishing }

        // The backend records each request as a "METHOD path" string, so the check matches the
        // verb prefix and the path suffix.
        assertTrue(TestBackend.start().requests.any { it.startsWith("PUT ") && it.endsWith("/api/checkout/v1/cart/address") })
        // A non-null next started activity shows the list moved on to another screen instead of
        // just closing.
        assertNotNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun `an address added from the checkout's address list is saved and sent to the cart`() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = AddressIntentBuilder(caller).buildAddressSelectionIntent(caller, AddressConfigurationType.CHECKOUT, false, "")
        val list = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
        waitFor { list.rows().isNotEmpty() }
        val recycler = list.requireViewById<RecyclerView>(R.id.address_recyclerview)
        // The add-address button is on the recycler's last child, which rows() leaves out, so the
        // child is taken by index.
        recycler.getChildAt(recycler.childCount - 1).requireViewById<View>(R.id.add_address_button).performClick()
        val formIntent = shadowOf(list).nextStartedActivity
        assertEquals(AddressFormActivity::class.java.name, formIntent.component!!.className)

        // The captured intent, carrying the checkout configuration, is used to build the form
        // activity itself.
        val form = Robolectric.buildActivity(AddressFormActivity::class.java, formIntent).setup().get()
        fun field(id: Int) = form.requireViewById<KawaUiTextInput>(id)
        field(R.id.name).setText("Claire")
        field(R.id.surname).setText("Martin")
        field(R.id.street).setText("3 Rue du Bac")
        field(R.id.zipcode).setText("75001")
        field(R.id.city).setText("Paris")
        field(R.id.phone).setText("0611223344")
        // Saving is expected to both create the address (the POST checked below) and put it on the
        // cart (the PUT), then finish the form and start the next screen.
        form.requireViewById<View>(R.id.save_button).performClick()
        waitFor { form.isFinishing }

        val requests = TestBackend.start().requests
        assertTrue(requests.any { it.startsWith("POST ") && it.endsWith("/api/address") })
        assertTrue(requests.any { it.startsWith("PUT ") && it.endsWith("/api/checkout/v1/cart/address") })
        assertNotNull(shadowOf(form).nextStartedActivity)
    }
}
