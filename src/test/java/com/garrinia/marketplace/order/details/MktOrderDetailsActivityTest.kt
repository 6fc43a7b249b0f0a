/*
 * Follows a marketplace order from the Compose order list to its details screen and on to a
 * product's delivery tracker, then checks the invoice request and the error dialog for an order
 * the test backend does not know. tapOrder opens the list through the orders route, searches the
 * Compose semantics tree for the node tagged with the order id, runs its click action and returns
 * the intent the list started. The details and tracker screens are built from the intents they
 * receive, and their RecyclerViews are measured and laid out by hand so that view holders exist to
 * read.
 */
package com.garrinia.marketplace.order.details

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.features.orders.listrevamp.presentation.OrderListScreen
import com.dornero.router.features.marketplace.MktOrderDetailsParameter
import com.dornero.router.features.postsales.orders.PostSalesOrdersOptions
import com.dornero.router.features.postsales.orders.PostSalesOrdersRoute
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.marketplace.order.tracker.MktOrderDeliveryTrackerActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// a tall screen, so that the order list composes the marketplace order below the others
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class MktOrderDetailsActivityTest {

    /**
     * Every test runs as a logged-in member, with the test backend started before the login.
     */
    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * Flattens the semantics tree depth first, each node before its children, so a search can look
     * at every node.
     */
    private fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }

    /** The order list opened through the orders route, and the order [orderId] tapped there: the screen it starts. */
    private fun tapOrder(orderId: String): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PostSalesOrdersRoute(PostSalesOrdersOptions()))
        val list = Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
        val listView = list.requireViewById<ComposeView>(R.id.order_list_view)
        // The ComposeView's first child is the view root that owns the semantics tree; nodes
        // rereads the tree on each call, since it changes while the list loads.
        fun nodes() = (listView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.withDescendants()
        // The order's node has ORDER_TAG followed by the order id as its test tag; null until that
        // order is composed.
        fun order() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == OrderListScreen.ORDER_TAG + orderId }
        waitFor { order() != null }
        // Invoking the OnClick semantics action runs the click handler directly, with no touch
        // event.
        order()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // nextStartedActivity also removes the intent from the shadow's queue, unlike
        // peekNextStartedActivity.
        return shadowOf(list).nextStartedActivity
    }

    private fun MktOrderDetailsActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun `a marketplace order of the order list opens its details, and a product its delivery tracker`() {
        val started = tapOrder("80020001")
        assertEquals(MktOrderDetailsActivity::class.java.name, started.component!!.className)
        // The route parameter carries the order id as a number together with the merchant name, as
        // the list passed them.
        assertEquals(MktOrderDetailsParameter(80020001, "Maison Verveine"), RouteBundles.getParameter<MktOrderDetailsParameter>(started))

        val details = Robolectric.buildActivity(MktOrderDetailsActivity::class.java, started).setup().get()
        // orderDetails stays null until the backend's answer is bound to the screen.
        waitFor { details.orderDetails != null }
        assertEquals("Maison Verveine", details.text(R.id.order_details_merchant_name))
        assertEquals("My MAISON VERVEINE order", details.text(R.id.my_order_merchant))
        assertEquals("Order no. MKT-80020001", details.text(R.id.order_details_number))
        assertEquals("Claire Martin", details.text(R.id.order_details_member_name))
        val products = details.recyclerView
        // Measured and laid out by hand: otherwise the list has no children and
        // findViewHolderForAdapterPosition returns null.
        products.measure(0, 0)
        products.layout(0, 0, 1000, 2000)
        assertEquals(2, products.adapter!!.itemCount)
        // With no import, ProductViewHolder resolves in this package, a different class from the
        // catalog's holder.
        val first = products.findViewHolderForAdapterPosition(0) as ProductViewHolder
        assertEquals("Linen tablecloth", first.labelView.text.toString())
        assertEquals("Shipped", first.statusView.text.toString())

        // the shipped product opens its delivery tracker: on its way, its steps up to the delivery
        first.itemView.performClick()
        val trackerIntent = shadowOf(details).nextStartedActivity
        assertEquals(MktOrderDeliveryTrackerActivity::class.java.name, trackerIntent.component!!.className)
        val tracker = Robolectric.buildActivity(MktOrderDeliveryTrackerActivity::class.java, trackerIntent).setup().get()
        val steps = tracker.requireViewById<RecyclerView>(R.id.order_status_tracker_list)
        steps.measure(0, 0)
        steps.layout(0, 0, 1000, 4000)
        // Position 0 is the tracker's header row with the product status and delivery address; the
        // rows after it are the steps, so more than one item means at least one step is shown.
        val header = steps.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("On its way", header.requireViewById<TextView>(R.id.order_product_status).text.toString())
        assertEquals("For Home", header.requireViewById<TextView>(R.id.order_status_delivery_address_name).text.toString())
        assertTrue(steps.adapter!!.itemCount > 1)
    }

    @Test
    fun `asking for the invoice reaches the backend, and an unknown order shows the error dialog`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Built by hand this time, skipping the list, with the same parameter the list produced in
        // the first test.
        val intent = RouteBundles.putParameter(Intent(app, MktOrderDetailsActivity::class.java), MktOrderDetailsParameter(80020001, "Maison Verveine"))
        val details = Robolectric.buildActivity(MktOrderDetailsActivity::class.java, intent).setup().get()
        waitFor { details.orderDetails != null }
        details.requireViewById<TextView>(R.id.order_details_get_invoice).performClick()
        // the button says so as the request starts, before it reaches the backend
        val invoiceAsked = { TestBackend.start().requests.any { it.endsWith("/api/postsale/v1/order/MarketplaceMobile/80020001/invoicestatus") } }
        // All three must hold at the same poll: the request sent, the new label shown and the
        // button disabled.
        waitFor { invoiceAsked() && details.text(R.id.order_details_get_invoice) == "Invoice requested" && !details.footerView.invoiceButton.isEnabled }
        assertEquals("Invoice requested", details.text(R.id.order_details_get_invoice))
        assertTrue(invoiceAsked())

        // 80029999 is an order id the backend does not know.
        val unknown = RouteBundles.putParameter(Intent(app, MktOrderDetailsActivity::class.java), MktOrderDetailsParameter(80029999, "Maison Verveine"))
        Robolectric.buildActivity(MktOrderDetailsActivity::class.java, unknown).setup()
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
