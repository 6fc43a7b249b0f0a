/*
 * Robolectric tests of AddressFormActivity, opened from the router's AddressEditingLink for a
 * configuration type. fillIn types a full address and taps save, and result waits for the activity
 * to finish and reads back the AddressResult it returned. The tests count POST, PUT, DELETE and
 * suggestion requests in TestBackend's log to check which calls the form made. The billing test
 * puts VbiFormFragment into the form's container by hand and then uses the same two helpers.
 */
package com.dornero.features.address.editing.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.address.common.AddressResult
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.features.address.editing.ui.billing.BillingFormFragmentParameter
import com.dornero.features.address.editing.ui.billing.VbiFormFragment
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddressFormActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Opens the address form through the router, for [type] (editing [address] when given). */
    private fun openForm(type: AddressConfigurationType, address: AddressResult? = null): AddressFormActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, AddressEditingLink(AddressEditingParams(type, address)))
        assertEquals(AddressFormActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AddressFormActivity::class.java, intent).setup().get()
    }

    /**
     * Every field is a KawaUiTextInput, whose setText, text and error the tests use.
     */
    private fun AddressFormActivity.field(id: Int) = requireViewById<KawaUiTextInput>(id)

    /**
     * Name, surname, floor and city are fixed; street, zip code and phone vary between tests, and
     * the save tap comes last.
     */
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

    /**
     * RESULT_OK is checked before the parameter is read, so a cancelled form fails on its result
     * code rather than while decoding the intent.
     */
    private fun AddressFormActivity.result(): AddressResult {
        waitFor { isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return RouteBundles.getParameter(shadowOf(this).resultIntent)
    }

    /**
     * Compared before and after a save to tell whether the form posted an address.
     */
    private fun addressesSent() = TestBackend.start().requests.count { it.startsWith("POST ") && it.endsWith("/api/address") }

    @Test
    fun `the address form opens from its link and a filled form is saved to the member's address book`() {
        val form = openForm(AddressConfigurationType.POST_SALES)
        assertEquals("New address", form.requireViewById<TextView>(R.id.title).text.toString())

        form.fillIn("5 Rue de la Republique", "69002", "06 11 22 33 44")
        val saved = form.result()
        assertEquals("5 Rue de la Republique", saved.addressDetails)
        assertEquals("2nd floor", saved.addressExtras)
        // Only the range is checked, since the backend picks the id: it must parse as an integer
        // of at least 8001.
        assertTrue("the backend's id: ${saved.id}", saved.id.toInt() >= 8001)
    }

    @Test
    fun `a street picked among the suggestions fills the address in and asks for no more suggestions`() {
        val form = openForm(AddressConfigurationType.ACCOUNT)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the form first takes in the street field's initial text, then a typed street
        settle()
        form.field(R.id.street).setText("Rivoli")
        waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        val suggestions = shadowOf(app).latestPopupWindow!!.contentView.requireViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out the popup's list by hand, 1000 pixels wide and at most 1000
        // high, gives it row views, so getChildAt(0) has a suggestion to click.
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        suggestions.layout(0, 0, 1000, 1000)
        // Suggestion requests so far; after the pick and a settle the count must not grow, so
        // filling the street from a pick asks for no new suggestions.
        val asked = suggestionsAsked()

        suggestions.getChildAt(0).performClick()
        assertEquals("Rue de Rivoli", form.field(R.id.street).text)
        assertEquals("75001", form.field(R.id.zipcode).text)
        assertEquals("Paris", form.field(R.id.city).text)
        settle()
        assertEquals(asked, suggestionsAsked())
        assertFalse(shadowOf(app).latestPopupWindow!!.isShowing)
    }

    /** Lets a second pass, past the 200 ms that the street field's changes wait before they count. */
    private fun settle() {
        // One second of wall-clock time, five times the 200 ms delay, spent inside waitFor.
        val end = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > end }
    }

    private fun suggestionsAsked() = TestBackend.start().requests.count { it.contains("/api/recommender/suggest") }

    @Test
    fun `a blank field is refused on the device, a phone the backend refuses shows the app's message`() {
        val form = openForm(AddressConfigurationType.ACCOUNT)
        val sent = addressesSent()

        form.fillIn("", "69002", "0611223344")
        waitFor { form.field(R.id.street).error != null }
        assertEquals("Please enter your street and number", form.field(R.id.street).error.toString())
        // The empty street is refused with no POST sent.
        assertEquals(sent, addressesSent())

        form.fillIn("5 Rue de la Republique", "69002", "12345")
        waitFor { form.field(R.id.phone).error != null }
        // The bad phone does reach the backend, exactly one POST, and the refusal lands on the
        // phone field while the street error is gone and the form stays open.
        assertEquals(sent + 1, addressesSent())
        assertEquals("This phone number is not valid", form.field(R.id.phone).error.toString())
        assertNull(form.field(R.id.street).error)
        assertFalse(form.isFinishing)
    }

    @Test
    fun `an address opened for editing is filled in and saved under its id, and can be deleted`() {
        // Id 7001 must survive the edit and appear in the DELETE path below.
        val home = AddressResult("7001", "12 Rue de la Paix", "Bat. B, 3rd floor", "75002", "Paris", "Claire", "Martin", "0612345678", true)
        val form = openForm(AddressConfigurationType.POST_SALES, home)
        waitFor { form.field(R.id.street).text.isNotEmpty() }
        assertEquals("Edit the pick-up address", form.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("12 Rue de la Paix", form.field(R.id.street).text)
        assertEquals("75002", form.field(R.id.zipcode).text)

        form.field(R.id.street).setText("14 Rue de la Paix")
        form.requireViewById<View>(R.id.save_button).performClick()
        val edited = form.result()
        assertEquals("7001", edited.id)
        assertEquals("14 Rue de la Paix", edited.addressDetails)
        assertTrue(TestBackend.start().requests.any { it.startsWith("PUT ") && it.endsWith("/api/address") })

        // The edited address is opened again; the delete must be confirmed in a dialog before the
        // form finishes and the DELETE for 7001 is logged.
        val again = openForm(AddressConfigurationType.POST_SALES, edited)
        again.requireViewById<View>(R.id.delete_button).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { again.isFinishing }
        assertTrue(again.isFinishing)
        assertTrue(TestBackend.start().requests.any { it.startsWith("DELETE ") && it.endsWith("/api/address/7001") })
    }

    @Test
    fun `the VBI billing form, shown in the address form, saves the billing address and hands it back`() {
        val form = openForm(AddressConfigurationType.BILLING)
        // nothing in the tree opens the VBI billing form: it is shown in the address form, its host
        val vbi = VbiFormFragment().apply { arguments = RouteBundles.toBundle(BillingFormFragmentParameter(null)) }
        // commitNow runs the replace at once, so the title and default-address checks see the
        // billing fragment's views.
        form.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_address, vbi).commitNow()
        assertEquals("Billing address", form.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, form.requireViewById<View>(R.id.default_address).visibility)

        form.fillIn("3 Place Bellecour", "69002", "06 11 22 33 44")
        val billing = form.result()
        assertEquals("3 Place Bellecour", billing.addressDetails)
        assertTrue("the backend's id: ${billing.id}", billing.id.toInt() >= 8001)
    }
}
