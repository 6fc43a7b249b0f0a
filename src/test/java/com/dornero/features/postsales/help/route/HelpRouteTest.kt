/*
 * Checks that tapping an order's Help action in the Compose order list starts the help selector
 * with the order list as origin and that order's id. The test runs under Robolectric against the
 * test backend, with a member logged in. The router builds the order list intent and the activity
 * is set up. A local helper then searches the Compose semantics tree for the order's tagged row,
 * waiting until it appears before clicking.
 */
package com.dornero.features.postsales.help.route

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.features.orders.listrevamp.presentation.OrderListScreen
import com.dornero.features.postsales.help.presentation.HelpSelectorActivity
import com.dornero.router.features.checkout.help.HelpSelectorOrigin
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.router.features.postsales.orders.PostSalesOrdersOptions
import com.dornero.router.features.postsales.orders.PostSalesOrdersRoute
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.testing.TestBackend
import com.garrinia.testing.logInMember
import com.garrinia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpRouteTest {

    @Test
    fun `an order's Help button in the order list opens the help selector the app registers, about that order`() {
        TestBackend.start()
        logInMember()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The intent comes from the app's own router, so the test also covers which activity this
        // route resolves to.
        val intent = ApplicationComponentHolder.component.router.createIntent(app, PostSalesOrdersRoute(PostSalesOrdersOptions()))
        val orders = Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
        // Walks the semantics tree again on each call, because the list fills in after loading. It
        // returns null until the row tagged ORDER_TAG + "70011872" exists.
        fun order(): SemanticsNode? {
            // The ComposeView's first child is the Compose root. It is cast to ViewRootForTest to
            // reach its semantics owner.
            val root = orders.requireViewById<ComposeView>(R.id.order_list_view).getChildAt(0) as ViewRootForTest
            // Flattens a node and all its descendants depth-first, each parent before its
            // children.
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            return root.semanticsOwner.rootSemanticsNode.all()
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == OrderListScreen.ORDER_TAG + "70011872" }
        }
        waitFor { order() != null }

        // The Help button is taken to be the first child of the order row that carries a click
        // action.
        val help = order()!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        help.config[SemanticsActions.OnClick].action!!.invoke()

        // Robolectric records started activities instead of launching them. This pops the most
        // recently started one.
        val selector = shadowOf(orders).nextStartedActivity
        assertEquals(HelpSelectorActivity::class.java.name, selector.component!!.className)
        assertEquals(HelpSelectorParams(HelpSelectorOrigin.ORDER_LIST, orderId = "70011872"), RouteBundles.getParameter<HelpSelectorParams>(selector))
    }
}
