/*
 * Drives the marketplace address form in Robolectric against the test backend, with a member
 * logged in before each test. Each test builds the activity from its createIntent, types into its
 * EditTexts through the type helper and taps save. The first test waits for the city filled in
 * from the postcode and checks the result extras. It then opens the address chooser and reads its
 * last row. The second test checks that an incomplete form raises a dialog and leaves the activity
 * open.
 */
package com.garrinia.marketplace.purchase.address

import android.app.Activity
import android.app.Application
import android.widget.EditText
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.addresschooser.AddressChooserActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MktAddressActivityTest {

    @Before
    fun member() {
        // The backend is started and the member logged in before every test, so that each screen's
        // requests reach the backend as that member.
        TestBackend.start()
        logInMember()
    }

    private fun start(): MktAddressActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // setup() runs the activity through create, start and resume, so its views exist once
        // get() returns.
        return Robolectric.buildActivity(MktAddressActivity::class.java, MktAddressActivity.createIntent(app)).setup().get()
    }

    private fun MktAddressActivity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

    @Test
    fun `an address typed in, its city found from the postcode, is saved and then offered by the address chooser`() {
        val form = start()
        form.type(R.id.mkt_address_first_name, "Claire")
        form.type(R.id.mkt_address_last_name, "Martin")
        form.type(R.id.mkt_address_street, "3 Rue de Rivoli")
        form.type(R.id.mkt_address_zip_code, "75001")
        val city = form.requireViewById<EditText>(R.id.mkt_address_city)
        // The city is filled in asynchronously from the postcode, so waitFor polls until it reads
        // Paris.
        waitFor { city.text.toString() == "Paris" }
        assertEquals("Paris", city.text.toString())

        form.requireViewById<android.view.View>(R.id.mkt_address_save).performClick()
        // Save ends with the activity finishing, so the result code and extra are read only once
        // isFinishing turns true.
        waitFor { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertNotNull(shadowOf(form).resultIntent.getStringExtra(MktAddressActivity.EXTRA_ADDRESS_ID))

        val app = ApplicationProvider.getApplicationContext<Application>()
        val chooser = Robolectric.buildActivity(AddressChooserActivity::class.java, AddressChooserActivity.createIntent(app)).setup().get()
        val list = chooser.requireViewById<ListView>(R.id.mkt_address_chooser_list)
        // The adapter is set only once the addresses arrive, so it is null until then.
        waitFor { list.adapter != null }

        // The last row is checked because the new address comes after any the backend already
        // holds; a row joins the name, the street and the postcode with city by newlines.
        assertEquals("Claire Martin\n3 Rue de Rivoli\n75001 Paris", list.adapter.getItem(list.adapter.count - 1))
    }

    @Test
    fun `an incomplete address shows the message dialog and is not saved`() {
        val form = start()
        form.type(R.id.mkt_address_first_name, "Claire")
        // Only the first name is filled, so save must show a dialog instead of finishing.
        form.requireViewById<android.view.View>(R.id.mkt_address_save).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(form.isFinishing)
    }
}
