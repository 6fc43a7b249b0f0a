package com.dornero.features.address.editing.ui

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.address.common.AddressResult
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.editing.AddressEditingLink
import com.dornero.router.features.address.editing.AddressEditingParams
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressFormActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Opens the address form through the router, for [type]. */
    private fun openForm(type: AddressConfigurationType): AddressFormActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, AddressEditingLink(AddressEditingParams(type)))
        assertEquals(AddressFormActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AddressFormActivity::class.java, intent).setup().get()
    }

    private fun AddressFormActivity.field(id: Int) = requireViewById<KawaUiTextInput>(id)

    private fun AddressFormActivity.fillIn(street: String, zipCode: String, phone: String) {
        field(R.id.name).setText("Claire")
        field(R.id.surname).setText("Martin")
        field(R.id.street).setText(street)
        field(R.id.staircase_door).setText("2nd floor")
        field(R.id.zipcode).setText(zipCode)
        field(R.id.city).setText("Lyon")
        field(R.id.phone).setText(phone)
        requireViewById<View>(R.id.save_button).performClick()
    }

    private fun addressesSent() = TestBackend.start().requests.count { it.startsWith("POST ") && it.endsWith("/api/address") }

    @Test
    fun `the address form opens from its link and a filled form is saved to the member's address book`() {
        val form = openForm(AddressConfigurationType.POST_SALES)
        assertEquals("New address", form.requireViewById<TextView>(R.id.title).text.toString())

        form.fillIn("5 Rue de la Republique", "69002", "06 11 22 33 44")
        waitFor { form.isFinishing }

        assertTrue(form.isFinishing)
        val result = shadowOf(form)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val saved = RouteBundles.getParameter<AddressResult>(result.resultIntent)
        assertEquals("5 Rue de la Republique", saved.addressDetails)
        assertEquals("2nd floor", saved.addressExtras)
        assertTrue("the backend's id: ${saved.id}", saved.id.toInt() >= 8001)
    }

    @Test
    fun `a blank field is refused on the device, a phone the backend refuses shows the app's message`() {
        val form = openForm(AddressConfigurationType.ACCOUNT)
        val sent = addressesSent()

        form.fillIn("", "69002", "0611223344")
        waitFor { form.field(R.id.street).error != null }
        assertEquals("Please enter your street and number", form.field(R.id.street).error.toString())
        assertEquals(sent, addressesSent())

        form.fillIn("5 Rue de la Republique", "69002", "12345")
        waitFor { form.field(R.id.phone).error != null }
        assertEquals(sent + 1, addressesSent())
        assertEquals("This phone number is not valid", form.field(R.id.phone).error.toString())
        assertNull(form.field(R.id.street).error)
        assertFalse(form.isFinishing)
    }
}
