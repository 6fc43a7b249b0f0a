package com.dornero.features.orders.listrevamp.presentation

import android.os.Bundle
import com.dornero.router.features.postsales.orders.OrderListParameters
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.features.base.ToolbarBaseActivity

/**
 * The screen the orders routes open (OrdersActivityNameMapper): the member's order list,
 * [OrderListFragment] in full screen, under the orders toolbar (include_orders_activity, the
 * layout of the orders screens).
 */
class OrderListActivity : ToolbarBaseActivity(R.layout.include_orders_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showHomeAsUp()
        setToolbarTitle(R.string.checkout_menu_my_orders_title)
        // Only on a fresh start; after recreation the fragment manager restores the list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.activity_orders_content, OrderListFragment().apply {
                    arguments = RouteBundles.toBundle(OrderListParameters(isModal = false))
                })
                .commit()
        }
    }
}
