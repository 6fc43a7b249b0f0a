/*
 * Opens a legacy order's details by tapping it in the Compose order list, then runs
 * LegacyOrderDetailsActivity with the intent that tap started. tapOrder() builds the list from the
 * orders route, finds the order by its test tag, clicks it and returns that intent. The intent's
 * route parameter holds the order's operation id. One test checks the header, products, total and
 * tracking text. The other swaps the operation id for one the backend does not know and checks
 * that the products stay empty once loading ends.
 */
package com.dornero.features.orders.detailrevamp.presentation

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.features.orders.listrevamp.presentation.OrderListScreen
import com.dornero.router.features.postsales.orders.OrderDetailsLaunchParams
import com.dornero.router.features.postsales.orders.PostSalesOrdersOptions
import com.dornero.router.features.postsales.orders.PostSalesOrdersRoute
import com.dornero.vpcore.route.RouteBundles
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LegacyOrderDetailsActivityTest {

    @Before
    fun member() {
        TestBackend.start()
        logInMember()
    }

    /** The order list opened through the orders route, and the order [orderId] tapped there: the screen it starts. */
    private fun tapOrder(orderId: String): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PostSalesOrdersRoute(PostSalesOrdersOptions()))
        val list = Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
        // The list's first child gives the semantics tree. The root is fetched once, and each poll
        // walks it afresh.
        val root = list.requireViewById<ComposeView>(R.id.order_list_view).getChildAt(0) as ViewRootForTest
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun order() = root.semanticsOwner.rootSemanticsNode.all()
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == OrderListScreen.ORDER_TAG + orderId }
        waitFor { order() != null }
        order()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // peekNextStartedActivity waits without consuming the intent, so nextStartedActivity can
        // still return it.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        return shadowOf(list).nextStartedActivity
    }

    private fun LegacyOrderDetailsActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun `a legacy order opens its details from the order list and shows the order`() {
        val intent = tapOrder("70011872")
        assertEquals(LegacyOrderDetailsActivity::class.java.name, intent.component!!.className)
        val params = RouteBundles.getParameter<OrderDetailsLaunchParams>(intent)
        // 4290 is the operation id the list put into the launch parameters for this order.
        assertEquals(4290, params.details.operationId)

        val details = Robolectric.buildActivity(LegacyOrderDetailsActivity::class.java, intent).setup().get()
        waitFor { details.text(R.id.order_detail_products).isNotEmpty() }
        // The header holds two lines: the order's name line, then the order id and date joined by
        // " - ".
        assertEquals("Atelier Brun - Leather goods\n70011872 - 2026-11-18", details.text(R.id.order_detail_header))
        assertEquals("1 x Leather tote bag", details.text(R.id.order_detail_products))
        // the total as the order list writes it
        assertEquals("145 €", details.text(R.id.order_detail_summary).replace('\u00a0', ' '))
        assertEquals("TRK70011872", details.text(R.id.order_detail_expedition))
        // A gone progress view shows that loading ended.
        assertEquals(View.GONE, details.requireViewById<View>(R.id.order_detail_progress).visibility)
    }

    @Test
    fun `an order the backend does not know for that sale shows no details`() {
        val intent = tapOrder("70011872")
        val params = RouteBundles.getParameter<OrderDetailsLaunchParams>(intent)
        // Only the operation id changes, to 1. The rest of the parameters stay as the list
        // produced them.
        val wrongSale = params.copy(details = params.details.copy(operationId = 1))
        val details = Robolectric.buildActivity(
            LegacyOrderDetailsActivity::class.java,
            RouteBundles.putParameter(Intent(intent), wrongSale),
        ).setup().get()
        // A gone progress view marks the failed load as finished. Idling then runs anything posted
        // after it before the check.
        waitFor { details.requireViewById<View>(R.id.order_detail_progress).visibility == View.GONE }
        ShadowLooper.idleMainLooper()
        // When the backend does not know the order, the products text stays empty.
        assertEquals("", details.text(R.id.order_detail_products))
    }
}
