/*
 * Checks the classic return flow and its regain entry page for a logged-in member. A test-local
 * RegainLink lets the router build the regain page intent. The regain page's script entry points
 * are then called directly. The classic return they start is opened through openReturn, which
 * waits for the progress view to hide. The first test follows the products, the last used address
 * and its pick-up points, choosing and validating one point. The last test checks the messages for
 * orders that cannot be returned.
 */
package com.dornero.features.returns

import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.returns.regain.RegainReturnActivity
import com.dornero.features.returns.regain.RegainSaleActivity
import com.dornero.features.returns.returns.ui.common.activity.ReturnOrderActivity
import com.dornero.router.features.orders.returns.ClassicReturnLink
import com.dornero.router.features.orders.returns.ClassicReturnRequest
import com.dornero.router.features.orders.returns.ReturnActivityType
import com.dornero.router.features.orders.returns.regain.RegainReturnParams
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReturnOrderActivityTest {

    /** The regain page's link: no link class of the tree builds it. */
    private class RegainLink(override val parameter: RegainReturnParams) : ActivityLink<ReturnActivityType> {
        /**
         * The router resolves the target activity from this type; the test then asserts it is
         * RegainReturnActivity.
         */
        override val activityName get() = ReturnActivityType.RegainReturnActivity
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    /**
     * A getter, so the application context is read each time it is used.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    private fun openReturn(intent: Intent): ReturnOrderActivity {
        val page = Robolectric.buildActivity(ReturnOrderActivity::class.java, intent).setup().get()
        // The progress view turns GONE once the order's data has loaded, so callers get a settled
        // screen.
        waitFor { page.requireViewById<View>(R.id.return_progress).visibility == View.GONE }
        return page
    }

    /**
     * Reads the children of a LinearLayout by id, in order. Each child must be a TextView or the
     * cast fails.
     */
    private fun ReturnOrderActivity.rows(id: Int) =
        requireViewById<LinearLayout>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }

    @Test
    fun `the regain page hands its selection to the classic return, which lists it and takes a drop-off point`() {
        // RegainReturnParams(70011, 5, 9): the first value, 70011, reappears as the classic
        // request's orderId below.
        val regainIntent = ApplicationComponentHolder.component.router.createIntent(app, RegainLink(RegainReturnParams(70011, 5, 9)))
        assertEquals(RegainReturnActivity::class.java.name, regainIntent.component!!.className)
        val regain = Robolectric.buildActivity(RegainReturnActivity::class.java, regainIntent).setup().get()

        // what the page's script calls once the member chose what to return
        regain.redirectToClassicFlow("""[{"productId": 501, "quantity": 1, "reasonId": 1, "reasonLabel": "Too small"}]""")
        // The regain page finishes as it hands over to the classic flow.
        assertTrue(regain.isFinishing)
        val classic = shadowOf(regain).nextStartedActivity
        assertEquals(ReturnOrderActivity::class.java.name, classic.component!!.className)
        assertEquals(70011L, RouteBundles.getParameter<ClassicReturnRequest>(classic).orderId)

        val page = openReturn(classic)
        // Each product row is name × quantity (reason), matching the JSON passed above: quantity
        // 1, reasonLabel Too small.
        assertEquals(listOf("Linen shirt × 1 (Too small)"), page.rows(R.id.return_products).map { it.text.toString() })
        val continueButton = page.requireViewById<Button>(R.id.return_continue_button)
        assertTrue(continueButton.isShown && continueButton.isEnabled)

        continueButton.performClick()
        // Pick-up points load only after continuing, so the test waits for the list to fill.
        waitFor { page.rows(R.id.return_pickup_points).isNotEmpty() }
        val rows = page.rows(R.id.return_pickup_points)
        // the last used address (Paris, not Lyon), then its pick-up points nearest first
        assertEquals("Around 12 rue Oberkampf, 75011 Paris", rows.first().text.toString())
        // substringBefore(",") keeps only each point's name, dropping everything from the first
        // comma.
        assertEquals(
            listOf("Librairie Voltaire", "Tabac de la Roquette", "Pressing Bastille"),
            rows.drop(1).map { it.text.toString().substringBefore(",") },
        )
        val validate = page.requireViewById<Button>(R.id.return_validate_button)
        // Validate stays disabled until a pick-up point is checked.
        assertFalse(validate.isEnabled)

        (page.rows(R.id.return_pickup_points)[2] as CheckedTextView).performClick()
        // Index 2 counts the address row first, so it is the second pick-up point, Tabac de la
        // Roquette. The rows are read again after the click to see the list's current children.
        assertTrue((page.rows(R.id.return_pickup_points)[2] as CheckedTextView).isChecked)
        assertTrue(validate.isEnabled)
        validate.performClick()
        assertEquals("Drop your parcel at Tabac de la Roquette", page.requireViewById<TextView>(R.id.return_message).text.toString())
    }

    @Test
    fun `the regain page's sale button opens the regain sale over the home`() {
        val regainIntent = ApplicationComponentHolder.component.router.createIntent(app, RegainLink(RegainReturnParams(70011, 5, 9)))
        val regain = Robolectric.buildActivity(RegainReturnActivity::class.java, regainIntent).setup().get()

        regain.redirectToRegainSale()
        // Pops started activities newest first, then reverses them into launch order: the home
        // first, then the regain sale.
        val started = generateSequence { shadowOf(regain).nextStartedActivity }.toList().reversed()
        assertEquals(listOf(HomesActivity::class.java.name, RegainSaleActivity::class.java.name), started.map { it.component!!.className })
    }

    @Test
    fun `an order with no online declaration, or nothing left to return, says so and offers no next step`() {
        // Opens the classic return straight from a ClassicReturnRequest holding only the order id,
        // with 0, 0 and null for the rest.
        fun open(orderId: Long) = openReturn(
            ApplicationComponentHolder.component.router.createIntent(app, ClassicReturnLink(ClassicReturnRequest(orderId, 0, 0, null)))
        )

        // Order 70012 has no online declaration. Order 70013, below, has nothing left to return.
        // Neither shows the continue button.
        val noDeclaration = open(70012)
        assertEquals(noDeclaration.getString(R.string.returns_cannot_declare), noDeclaration.requireViewById<TextView>(R.id.return_message).text.toString())
        assertFalse(noDeclaration.requireViewById<View>(R.id.return_continue_button).isShown)

        val allReturned = open(70013)
        assertEquals(allReturned.getString(R.string.returns_nothing_to_return), allReturned.requireViewById<TextView>(R.id.return_message).text.toString())
        assertFalse(allReturned.requireViewById<View>(R.id.return_continue_button).isShown)
    }
}
