/*
 * Tests the Compose order details screen, opened from an order tapped in the order list and opened
 * directly while the backend is stopped. The shared helpers flatten a ComposeView's semantics tree
 * and read tags and texts, and tapOrder() returns the intent the list starts. The first test
 * follows the order into the cancel flow: it picks a reason in the dropdown and confirms the
 * dialog, until the backend has the cancellation request and the screen shows Cancelled. The
 * second test fetches details while the backend is down, logs in again and uses the error's retry.
 */
package com.dornero.features.orders.detailrevamp.presentation

import android.app.Application
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.features.orders.listrevamp.presentation.OrderListScreen
import com.dornero.router.features.postsales.orders.CancelOrderParameters
import com.dornero.router.features.postsales.orders.OrderDetailsArgs
import com.dornero.router.features.postsales.orders.PostSalesOrdersOptions
import com.dornero.vpcore.route.RouteBundles
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dornero.features.orders.cancel.CancelOrderActivity
import com.dornero.features.orders.cancel.CancelOrderConfirmationFragment
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.dornero.router.features.postsales.orders.PostSalesOrdersRoute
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Pre-order flattening: the node first, then each child's subtree in order.
     */
    private fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }

    /**
     * The ComposeView's first child is cast to ViewRootForTest to reach its semantics, so this
     * throws while the view has no child.
     */
    private fun ComposeView.nodes(): List<SemanticsNode> =
        (getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.withDescendants()

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    /**
     * Returns all texts of a node, or an empty list when it has none.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /** The order list opened through the orders route, and the order [orderId] tapped there: the screen it starts. */
    private fun tapOrder(orderId: String): android.content.Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PostSalesOrdersRoute(PostSalesOrdersOptions()))
        val list = Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
        val listView = list.requireViewById<ComposeView>(R.id.order_list_view)
        // Waits for the tagged order row before clicking it.
        waitFor { listView.nodes().any { it.tag() == OrderListScreen.ORDER_TAG + orderId } }
        listView.nodes().first { it.tag() == OrderListScreen.ORDER_TAG + orderId }.config[SemanticsActions.OnClick].action!!.invoke()
        // Read straight after the click, so the click must start the activity synchronously.
        return shadowOf(list).nextStartedActivity
    }

    private fun OrderDetailsActivity.composeView() =
        requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView

    @Test
    fun `an order tapped in the order list opens its details from the backend`() {
        val started = tapOrder("70012345")
        assertEquals(OrderDetailsActivity::class.java.name, started.component!!.className)

        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, started).setup().get()
        val view = details.composeView()
        // The node tagged DETAILS_TAG is the sign that the fetch finished.
        waitFor { view.nodes().any { it.tag() == DETAILS_TAG } }

        val texts = view.nodes().flatMap { it.texts() }
        // The status is the last text under the status node and its descendants, here
        // "InPreparation".
        assertEquals("InPreparation", view.nodes().first { it.tag() == STATUS_TAG }.withDescendants().flatMap { it.texts() }.last())
        // texts.toString() is the failure message, so a failure lists every text seen.
        assertTrue(texts.toString(), texts.containsAll(listOf("70012345", "Cotton duvet cover 240x220 x1", "Pillowcase set x2", "12 Rue de la Paix", "75002 Paris")))

        // the order is still cancellable: its cancel button opens the cancel flow with the order's data
        view.nodes().first { it.tag() == CANCEL_TAG }.config[SemanticsActions.OnClick].action!!.invoke()
        val cancelIntent = shadowOf(details).nextStartedActivity
        assertEquals(CancelOrderActivity::class.java.name, cancelIntent.component!!.className)
        val parameters = RouteBundles.getParameter<CancelOrderParameters>(cancelIntent)
        // The parameters are compared as a whole, so every field the details pass to the cancel
        // flow is checked.
        assertEquals(CancelOrderParameters(false, true, "70012345", "Maison Lune - Home linen", "2026-12-02", 89.9, "InPreparation"), parameters)

        // there the member picks a reason, confirms, and the order is cancelled at the backend
        val cancel = Robolectric.buildActivity(CancelOrderActivity::class.java, cancelIntent).setup().get()
        // single() fails unless the cancel activity hosts exactly one fragment.
        val fragment = cancel.supportFragmentManager.fragments.single() as CancelOrderConfirmationFragment
        val dropdown = fragment.binding.cancelReasonDropdown
        // The dropdown is opened only once the reasons have loaded.
        waitFor { fragment.viewModel.reasons.value != null }
        dropdown.open()
        // Rows are found by their text inside the dropdown sheet's window. single() requires
        // exactly one match.
        val rows = ArrayList<View>().also { dropdown.sheet!!.window!!.decorView.findViewsWithText(it, "I changed my mind", View.FIND_VIEWS_WITH_TEXT) }
        rows.single().performClick()
        fragment.binding.cancelOrderConfirmationButton.performClick()
        // Idling shows the confirmation dialog before it is read. Its positive button confirms the
        // cancellation.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { fragment.binding.detailsOrderStateValue.text == "Cancelled" }
        assertEquals("Cancelled", fragment.binding.detailsOrderStateValue.text.toString())
        // The request log is the failure message. Matching on the method and the path suffix
        // accepts any prefix before the path.
        assertTrue(TestBackend.start().requests.toString(), TestBackend.start().requests.any { it.startsWith("POST ") && it.endsWith("/api/postsale/v1/orders/cancellation/70012345") })
    }

    @Test
    fun `details that cannot be fetched show the error, and its retry fetches them`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Built as an explicit intent with OrderDetailsArgs, so the order list is skipped.
        val intent = RouteBundles.putParameter(Intent(app, OrderDetailsActivity::class.java), OrderDetailsArgs("70011872", "Classic"))
        var details: OrderDetailsActivity? = null
        // The activity is created and its first fetch fails while the backend is stopped. The wait
        // ends when a clickable node, the error's retry, appears.
        TestBackend.whileStopped {
            details = Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get()
            waitFor { details!!.composeView().nodes().any { SemanticsActions.OnClick in it.config } }
        }
        // the restarted backend holds no session: the member logs in again
        logInMember()
        val view = details!!.composeView()
        // The first clickable node is taken as the retry. It fetches the details again now that
        // the backend is back.
        view.nodes().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { view.nodes().any { it.tag() == DETAILS_TAG } }
        assertEquals("Shipped", view.nodes().first { it.tag() == STATUS_TAG }.withDescendants().flatMap { it.texts() }.last())
        // This order is Shipped and shows no cancel button.
        assertEquals(null, view.nodes().firstOrNull { it.tag() == CANCEL_TAG })
    }
}
