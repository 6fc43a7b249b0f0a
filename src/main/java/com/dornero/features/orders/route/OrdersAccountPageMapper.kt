package com.dornero.features.orders.route

import com.dornero.features.orders.listrevamp.presentation.OrderListActivity
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * The account page the orders feature shows: MyAccountPage(PAGE_ORDERS) (the member profile's
 * "my orders", the cancel flow's way back to the orders) opens the member's order list.
 */
object OrdersAccountPageMapper : ActivityNameMapper<MyAccountPageType> {

    override fun getActivityClass(activityLink: ActivityLink<out MyAccountPageType>) = OrderListActivity::class.java

    override fun getActivityNames() = arrayOf(MyAccountPageType.PAGE_ORDERS)
}
