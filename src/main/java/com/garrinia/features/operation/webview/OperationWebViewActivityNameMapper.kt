/*
 * Resolves the operation web view activity name to the legacy OperationWebViewActivity, so route
 * links with that name open that screen.
 */
package com.garrinia.features.operation.webview

import android.app.Activity
import com.dornero.features.legacy.operation.webview.OperationWebViewActivity
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

internal object OperationWebViewActivityNameMapper : ActivityNameMapper<OperationWebViewActivityName> {

    private val activityNames = arrayOf(OperationWebViewActivityName.OPERATION_WEB_VIEW)

    override fun getActivityNames(): Array<OperationWebViewActivityName> {
        return activityNames
    }

    /**
     * Every link resolves to the same class; the link's parameter is not read here.
     */
    override fun getActivityClass(activityLink: ActivityLink<out OperationWebViewActivityName>): Class<out Activity> {
        return OperationWebViewActivity::class.java
    }
}
