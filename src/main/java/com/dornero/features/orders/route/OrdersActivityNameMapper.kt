package com.dornero.features.orders.route

import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.router.features.postsales.orders.PostSalesOrdersActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Both post-sales orders names open the member's order list: the tree holds no other orders home
 * than the list, and the orders route's options (filterOnCurrentOperation) are not read by it.
 */
object OrdersActivityNameMapper : ActivityNameMapper<PostSalesOrdersActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out PostSalesOrdersActivityName>) =
        when (activityLink.activityName) {
            PostSalesOrdersActivityName.Orders,
            PostSalesOrdersActivityName.OrdersHome -> OrderListActivity::class.java
        }

    override fun getActivityNames() = PostSalesOrdersActivityName.entries.toTypedArray()
}
