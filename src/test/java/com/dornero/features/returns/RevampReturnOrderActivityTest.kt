/*
 * Walks the revamped return flow against the test backend: product selection with reasons, method
 * choice, the registration summary and its document. Once a return exists, the order offers a
 * modification message instead. Further tests cover comment areas, state restoration and orders
 * that cannot be returned. A test-local RevampLink lets the router build the intent. open asserts
 * the resolved activity and waits for the progress view to hide, and tap clicks then waits the
 * same way, so each step starts from a settled screen. banner and title read what each step
 * checks, and list forces a layout so RecyclerView rows exist.
 */
package com.dornero.features.returns

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.dornero.features.returns.returnsrevamp.ui.common.activity.RevampReturnOrderActivity
import com.dornero.kawaui.atom.textarea.KawaUiTextArea
import com.dornero.router.features.orders.returns.ReturnActivityType
import com.dornero.router.features.orders.returns.RevampReturnRequest
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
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
class RevampReturnOrderActivityTest {

    /** The revamped return's link: no link class of the tree builds it. */
    private class RevampLink(override val parameter: RevampReturnRequest) : ActivityLink<ReturnActivityType> {
        /**
         * The router picks the activity from this type; open asserts it resolves to
         * RevampReturnOrderActivity.
         */
        override val activityName get() = ReturnActivityType.RevampReturnOrderActivity
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun open(orderId: Long): RevampReturnOrderActivity {
        val intent = ApplicationComponentHolder.component.router.createIntent(app, RevampLink(RevampReturnRequest(orderId)))
        assertEquals(RevampReturnOrderActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(RevampReturnOrderActivity::class.java, intent).setup().get()
        waitFor { page.requireViewById<View>(R.id.revamp_return_progress).visibility == View.GONE }
        return page
    }

    private fun RevampReturnOrderActivity.banner() = requireViewById<TextView>(R.id.kawaui_notification_message).text.toString()

    /**
     * Each step's heading is read from the action bar title; the !! fails the test if there is no
     * action bar.
     */
    private fun RevampReturnOrderActivity.title() = supportActionBar!!.title.toString()

    /**
     * Every step change reloads behind the progress view, so each click waits for it to hide
     * again.
     */
    private fun RevampReturnOrderActivity.tap(id: Int) {
        requireViewById<View>(id).performClick()
        waitFor { requireViewById<View>(R.id.revamp_return_progress).visibility == View.GONE }
    }

    /**
     * Measures and lays out the list at 1080 by 1920 before returning it, so its visible rows
     * exist as children for getChildAt.
     */
    private fun RevampReturnOrderActivity.list(): RecyclerView = requireViewById<RecyclerView>(R.id.recyclerView).apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun `a return goes from the products to the method and is registered, after which the order offers to modify it`() {
        val page = open(70014)
        assertEquals("What would you like to return?", page.title())
        // Continuing with no product selected stays on the step and shows a banner instead.
        page.tap(R.id.continueButton)
        assertEquals("Select at least one product to return.", page.banner())

        // the first product ticked, and its reason picked
        page.list().getChildAt(0).requireViewById<CheckBox>(R.id.selectCheckbox).performClick()
        // Ticking a product opens its reason dialog. Item 0 is Too small.
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        reasons.listView.performItemClick(null, 0, 0)
        // The chosen reason shows in the row asynchronously, so the test waits for its text before
        // continuing.
        waitFor { page.list().getChildAt(0).requireViewById<TextView>(R.id.returnReasonText).text == "Too small" }
        page.tap(R.id.continueButton)

        assertEquals("How would you like to send your return?", page.title())
        // Continuing before any method is chosen keeps the step and shows its banner.
        page.tap(R.id.actionOneButton)
        assertEquals("Choose how you would like to send your return.", page.banner())
        ((page.list().getChildAt(0) as LinearLayout).getChildAt(0) as RadioButton).performClick()
        page.tap(R.id.actionOneButton)

        // Each poll commits pending fragment transactions, so the confirmation step can replace
        // the method step before its title is compared.
        waitFor { page.supportFragmentManager.executePendingTransactions(); page.title() == "Return registered" }
        val rows = page.requireViewById<LinearLayout>(R.id.rows)
        // The summary rows fill after the title changes, so the test waits for at least one.
        waitFor { rows.childCount > 0 }
        assertEquals(
            listOf(
                "Cotton dress × 1 (Too small)",
                "A prepaid return label is provided",
                "Amount to be refunded: 45,00 €",
                "Drop your parcel at a drop-off point",
            ),
            (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() },
        )
        // Requests the return document, whose file name then shows in documentText once visible.
        page.tap(R.id.documentButton)
        waitFor { page.requireViewById<View>(R.id.documentText).visibility == View.VISIBLE }
        assertEquals("Your return document: return-70014.pdf", page.requireViewById<TextView>(R.id.documentText).text.toString())

        // the backend keeps the demand: the order now opens on "modify my return"
        val again = open(70014)
        // Opening the same order again starts on the modify step, since the backend now holds the
        // return.
        assertEquals("Modify my return", again.title())
        again.tap(R.id.submitButton)
        // An empty message is refused with a banner, and the step stays.
        assertEquals("Write your message before sending it.", again.banner())
        again.requireViewById<KawaUiTextArea>(R.id.textArea).editText.setText("Please also take back the straw hat.")
        again.tap(R.id.submitButton)
        waitFor { again.supportFragmentManager.executePendingTransactions(); again.title() == "Message sent" }
        again.tap(R.id.closeButton)
        assertTrue(again.isFinishing)

        // a backend that does not answer: the confirmation says so and keeps its rows
        TestBackend.whileStopped {
            // The first page is still open; its document request now gets no answer, and the
            // notification appears instead.
            page.tap(R.id.documentButton)
            waitFor { page.requireViewById<View>(R.id.notification).visibility == View.VISIBLE }
        }
        // The row reference taken before the failure still shows the first summary line.
        assertEquals("Cotton dress × 1 (Too small)", (rows.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun `a reason that asks for a comment opens the product's comment area`() {
        val page = open(70014)
        page.list().getChildAt(0).requireViewById<CheckBox>(R.id.selectCheckbox).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Item 2 in the reason list is Damaged item. That reason makes the product's text area
        // visible.
        waitFor { page.list().getChildAt(0).requireViewById<TextView>(R.id.returnReasonText).text == "Damaged item" }
        assertEquals(View.VISIBLE, page.list().getChildAt(0).requireViewById<View>(R.id.textArea).visibility)
    }

    @Test
    fun `the method screen, restored after the app was stopped in the background, still offers the return methods`() {
        val page = open(70014)
        page.list().getChildAt(0).requireViewById<CheckBox>(R.id.selectCheckbox).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitFor { page.list().getChildAt(0).requireViewById<TextView>(R.id.returnReasonText).text == "Too small" }
        page.tap(R.id.continueButton)
        assertEquals("How would you like to send your return?", page.title())
        val methods = page.list().childCount
        assertTrue(methods > 0)

        // Saves the live activity's state into a Bundle. A new activity is then built from the
        // same intent and restored from that state, as after the process was stopped in the
        // background.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(page, it) }
        val restored = Robolectric.buildActivity(RevampReturnOrderActivity::class.java, page.intent).setup(state).get()
        waitFor { restored.requireViewById<View>(R.id.revamp_return_progress).visibility == View.GONE }
        assertEquals("How would you like to send your return?", restored.title())
        // The restored method step shows as many method rows as before it was saved.
        assertEquals(methods, restored.list().childCount)
    }

    @Test
    fun `an order past its return period opens on a message to customer service, an order not found on an error`() {
        // Order 70013 is past its return period, and opens on that title.
        assertEquals("Return period over", open(70013).title())

        val unknown = open(99999)
        // Order 99999 is not found, so the banner shows the app's unknown-error text.
        assertEquals(unknown.getString(R.string.mobile_global_errors_alert_unknown_error_text), unknown.banner())
    }
}
