/*
 * Tests the account's address list, reached through the app's router, against the test backend:
 * listing, opening the form to add or edit, saving and deleting. openAddressBook resolves the
 * account's address page to AddressListActivity, starts it and waits for rows. rows() lays the
 * recycler out so its children exist, row() finds one by its address text, and formOpened() checks
 * that the next started activity is the form and unwraps its AddressEditingParams. Backend effects
 * are checked by scanning the recorded "METHOD path" request strings.
 */
package com.dornero.address.list.ui.common

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.address.common.AddressResult
import com.dornero.features.address.editing.ui.AddressFormActivity
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.editing.AddressEditingParams
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressListActivityTest {

    /**
     * Starts the backend and logs the member in before each test, so the address reads are made as
     * that member.
     */
    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** Opens the account's address page (the member profile's address book entry) through the router. */
    private fun openAddressBook(): AddressListActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The intent comes from the router, and the assertion below pins that the account's
        // address page still maps to this activity before it is built.
        val intent = ApplicationComponentHolder.component.router.createIntent(app, MyAccountPage(MyAccountPageType.PAGE_ADDRESS))
        assertEquals(AddressListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
        // Returns only once the asynchronous load has produced at least one address row.
        waitFor { list.rows().isNotEmpty() }
        return list
    }

    private fun AddressListActivity.recycler() = requireViewById<RecyclerView>(R.id.address_recyclerview)

    /** The address rows shown, laid out. */
    private fun AddressListActivity.rows(): List<View> {
        val recycler = recycler()
        // A RecyclerView has no children until measured and laid out, so a fixed phone-width, tall
        // size is forced here. Children without address_details, such as the last one holding the
        // add button, are dropped.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.filter { it.findViewById<View>(R.id.address_details) != null }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Matches the address_details text exactly and gives null when no row shows it; the delete
     * test relies on that null to see the row gone.
     */
    private fun AddressListActivity.row(street: String) = rows().firstOrNull { it.text(R.id.address_details) == street }

    private fun AddressListActivity.formOpened(): AddressEditingParams {
        // Robolectric's nextStartedActivity takes the oldest recorded start off the queue, so
        // successive calls in one test return the add and then the edit start in order.
        val form = shadowOf(this).nextStartedActivity
        assertEquals(AddressFormActivity::class.java.name, form.component!!.className)
        // RouteBundles.getParameter unwraps the parameter stored in the intent; its type comes
        // from this function's declared return type.
        return RouteBundles.getParameter(form)
    }

    /**
     * Counts GET requests ending in /api/address, the address book reads made so far in the whole
     * backend session.
     */
    private fun addressBookReads() = TestBackend.start().requests.count { it.startsWith("GET ") && it.endsWith("/api/address") }

    @Test
    fun `the account's address page opens the address list with the member's addresses from the backend`() {
        // Counted before opening, so the later comparison proves this page made its own read
        // rather than counting earlier tests' reads.
        val reads = addressBookReads()
        val list = openAddressBook()

        assertEquals("My addresses", list.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.multiline_toolbar_bar).title.toString())
        assertTrue(addressBookReads() > reads)
        val row = list.rows().first()
        assertEquals("Claire Martin", row.text(R.id.full_name))
        assertTrue(row.text(R.id.address_details).isNotEmpty())
        // the account's list edits and deletes its addresses; it selects none
        assertEquals(View.VISIBLE, row.requireViewById<View>(R.id.edit_button).visibility)
        assertEquals(View.GONE, row.requireViewById<View>(R.id.selection_radio_button).visibility)
    }

    @Test
    fun `add opens an empty address form, an address's edit opens the form with that address`() {
        val list = openAddressBook()

        val add = list.recycler().getChildAt(list.recycler().childCount - 1)
        add.requireViewById<View>(R.id.add_address_button).performClick()
        val creation = list.formOpened()
        assertEquals(AddressConfigurationType.ACCOUNT, creation.configurationType)
        // A null address in the form parameters means creation mode; the edit case below passes
        // the row's address instead.
        assertNull(creation.address)

        val row = list.rows().first()
        row.requireViewById<View>(R.id.edit_button).performClick()
        val edition = list.formOpened()
        assertEquals(AddressConfigurationType.ACCOUNT, edition.configurationType)
        val address: AddressResult = edition.address!!
        // The address handed to the form is matched to the clicked row through its details text.
        assertEquals(row.text(R.id.address_details), address.addressDetails)
    }

    @Test
    fun `an address saved from the list's form is listed, and its delete reaches the backend`() {
        val list = openAddressBook()
        list.recycler().getChildAt(list.recycler().childCount - 1).requireViewById<View>(R.id.add_address_button).performClick()
        val formIntent: Intent = shadowOf(list).nextStartedActivity
        val form = Robolectric.buildActivity(AddressFormActivity::class.java, formIntent).setup().get()
        fun field(id: Int) = form.requireViewById<KawaUiTextInput>(id)
        field(R.id.name).setText("Claire")
        field(R.id.surname).setText("Martin")
        field(R.id.street).setText("9 Rue de Rivoli")
        field(R.id.zipcode).setText("75001")
        field(R.id.city).setText("Paris")
        field(R.id.phone).setText("0611223344")
        form.requireViewById<View>(R.id.save_button).performClick()
        waitFor { form.isFinishing }

        // A fresh list is opened instead of reusing the first, so the saved address has to come
        // from a new backend read.
        val again = openAddressBook()
        waitFor { again.row("9 Rue de Rivoli") != null }
        val saved = again.row("9 Rue de Rivoli")!!
        saved.requireViewById<View>(R.id.delete_button).performClick()
        // Waits for both the DELETE request and the row's disappearance, since the list may update
        // only after the request completes.
        waitFor { TestBackend.start().requests.any { it.startsWith("DELETE ") } && again.row("9 Rue de Rivoli") == null }
        // The regex requires a numeric id after /api/address/, so the delete is addressed to one
        // address by id.
        assertTrue(TestBackend.start().requests.any { it.matches(Regex("DELETE .*/api/address/\\d+")) })
        assertNull(again.row("9 Rue de Rivoli"))
        // Other addresses stay listed, so the delete removed the saved address only.
        assertTrue(again.rows().isNotEmpty())
    }
}
