/*
 * Resolves each of the four communication page types to MyAccountActivity, whatever link is passed
 * in.
 */
package com.dornero.features.postsales.communication.route

import android.app.Activity
import com.dornero.features.account.MyAccountActivity
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Maps the member's communication pages (MyAccountPage links) to the account screen that shows them.
 */
object CommunicationRoutes : ActivityNameMapper<MyAccountPageType> {

    override fun getActivityClass(activityLink: ActivityLink<out MyAccountPageType>): Class<out Activity> =
        MyAccountActivity::class.java

    /**
     * These are the four page types this mapper declares. getActivityClass never looks at which of
     * them the link carries.
     */
    override fun getActivityNames() = arrayOf(MyAccountPageType.PAGE_COMMUNICATIONS, MyAccountPageType.PAGE_COM_OTHER, MyAccountPageType.PAGE_COM_VP, MyAccountPageType.PAGE_COM_BRANDS)
}
