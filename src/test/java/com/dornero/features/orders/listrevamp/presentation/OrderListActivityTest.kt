/*
 * Drives the member's order list under Robolectric against the test backend and reads the list
 * view's Compose semantics tree instead of drawing it. Each test opens the list from the orders
 * route built by the app's router. It waits for order rows found by test tag, then checks their
 * texts and what a click starts. The @Before step must come first, because the list's fetches need
 * the started backend and a logged-in member.
 */
package com.dornero.features.orders.listrevamp.presentation

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.orders.detailrevamp.presentation.LegacyOrderDetailsActivity
import com.dornero.kawaui.translation.Translations
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.router.features.postsales.orders.PostSalesOrdersOptions
import com.dornero.router.features.postsales.orders.PostSalesOrdersRoute
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /**
     * The intent comes from the app's own router, so the route's mapping is exercised as well.
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun openOrders(): OrderListActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PostSalesOrdersRoute(PostSalesOrdersOptions()))
        return Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
    }

    /** The order list's Compose nodes, each with the texts of what it merges. */
    private fun OrderListActivity.nodes(): List<SemanticsNode> {
        val root = requireViewById<ComposeView>(R.id.order_list_view).getChildAt(0) as ViewRootForTest
        // Each node is listed before its children, so the returned list keeps the tree's order,
        // which the tag order checked in the first test relies on.
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        return root.semanticsOwner.rootSemanticsNode.withDescendants()
    }

    /**
     * A node without a Text property gives an empty list rather than null.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /**
     * This is null until a row tagged ORDER_TAG plus this id is in the tree, and that is what the
     * waits poll for.
     */
    private fun OrderListActivity.order(orderId: String) =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == OrderListScreen.ORDER_TAG + orderId }

    @Test
    fun `the orders route shows the member's orders and an order opens its details page`() {
        val page = openOrders()
        waitFor { page.order("70010033") != null }

        // Only the order rows' tags are kept, in tree order, so takeLast(3) compares the bottom
        // three rows.
        val shown = page.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.filter { it.startsWith(OrderListScreen.ORDER_TAG) }
        // after the orders paid in this run (PaymentActivityTest), the file's
        assertEquals(listOf("order_70012345", "order_70011872", "order_70010033"), shown.takeLast(3))
        // The !! fails the test at once if the row is missing. The texts taken are merged from the
        // row's children, and any no-break space the amount's formatting puts before the currency
        // sign becomes a plain space, so the literal matches.
        val shipped = page.order("70011872")!!
        // the amount in the shop's currency, whatever the device's locale
        assertEquals(listOf("Atelier Brun - Leather goods", "2026-11-18", "Shipped", "145 €"), shipped.texts().take(4).map { it.replace('\u00a0', ' ') })

        // an order the backend does not mark as revamped opens its legacy details (LegacyOrderDetailsActivityTest)
        shipped.config[SemanticsActions.OnClick].action!!.invoke()
        // peekNextStartedActivity leaves the recorded intent in place, so nextStartedActivity on
        // the next line still finds it.
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(LegacyOrderDetailsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // the account's orders page is the same list
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This only resolves the account page's intent: nothing is launched, and the check is on
        // the activity class it targets.
        val accountOrders = ApplicationComponentHolder.component.router.createIntent(app, MyAccountPage(MyAccountPageType.PAGE_ORDERS))
        assertEquals(OrderListActivity::class.java.name, accountOrders.component!!.className)
    }

    @Test
    fun `orders that cannot be fetched show the error, and its retry fetches them`() {
        // It is a nullable var because it is assigned inside the whileStopped lambda and used
        // after it.
        var page: OrderListActivity? = null
        TestBackend.whileStopped {
            page = openOrders()
            // With the backend down no order rows appear, so a node with both text and a click
            // action stands for the error's retry.
            waitFor { page!!.nodes().any { it.config.getOrNull(SemanticsProperties.Text) != null && SemanticsActions.OnClick in it.config } }
            assertEquals(null, page!!.order("70012345"))
        }
        // the restarted backend holds no session: the member logs in again
        logInMember()
        // The first clickable node is taken as the retry, and its text is checked against the
        // translated retry label right after.
        val retry = page!!.nodes().first { SemanticsActions.OnClick in it.config }
        assertEquals(listOf(Translations.translator.translate(page!!, R.string.checkout_errors_general_retry).toString()), retry.texts())

        // The retry refetches with the new session, and the wait ends once the row is composed.
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { page!!.order("70012345") != null }
        assertEquals(listOf("Maison Lune - Home linen", "2026-12-02", "In preparation"), page!!.order("70012345")!!.texts().take(3))
    }
}
