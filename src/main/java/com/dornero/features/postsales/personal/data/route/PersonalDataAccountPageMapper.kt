package com.dornero.features.postsales.personal.data.route

import com.dornero.features.account.MyAccountActivity
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * The account page the personal data feature shows: MyAccountPage(PAGE_MEMBER_DATA) (the member
 * profile's "personal data" while the revamp is off) opens the member's personal data on the account screen.
 */
object PersonalDataAccountPageMapper : ActivityNameMapper<MyAccountPageType> {

    override fun getActivityClass(activityLink: ActivityLink<out MyAccountPageType>) = MyAccountActivity::class.java

    override fun getActivityNames() = arrayOf(MyAccountPageType.PAGE_MEMBER_DATA)
}
