package com.dornero.address.list.route

import com.dornero.address.list.ui.common.AddressListActivity
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * The account page the address list shows: MyAccountPage(PAGE_ADDRESS) (the member profile's
 * address book) opens the member's address list in its account form (AddressConfigurationType.ACCOUNT).
 */
object AddressListAccountPageMapper : ActivityNameMapper<MyAccountPageType> {

    override fun getActivityClass(activityLink: ActivityLink<out MyAccountPageType>) = AddressListActivity::class.java

    override fun getActivityNames() = arrayOf(MyAccountPageType.PAGE_ADDRESS)
}
