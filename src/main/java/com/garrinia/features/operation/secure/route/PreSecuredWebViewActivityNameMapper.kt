/*
 * Maps the single pre-secured web view activity name to the activity class the router launches for
 * it.
 */
package com.garrinia.features.operation.secure.route

import android.app.Activity

import com.dornero.router.features.operation.secure.PreSecuredWebViewActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.operation.secure.PreSecuredWebViewActivity

internal object PreSecuredWebViewActivityNameMapper : ActivityNameMapper<PreSecuredWebViewActivityName> {

    /**
     * Built once, so getActivityNames returns the same array instance on every call.
     */
    private val activityNames = arrayOf(PreSecuredWebViewActivityName.PRE_SECURED_WEB_VIEW)

    override fun getActivityNames(): Array<PreSecuredWebViewActivityName> {
        return activityNames
    }

    /**
     * The link is not inspected: any link passed here resolves to PreSecuredWebViewActivity.
     */
    override fun getActivityClass(activityLink: ActivityLink<out PreSecuredWebViewActivityName>): Class<out Activity> {
        return PreSecuredWebViewActivity::class.java
    }
}
