package com.garrinia.features.operation.webview

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

internal object OperationWebViewActivityNameMapper : ActivityNameMapper {

    private val activityNames = arrayOf(OperationWebViewActivityName.OPERATION_WEB_VIEW)

    override fun supportedNames(): Array<OperationWebViewActivityName> {
        return activityNames
    }

    override fun activityClass(activityLink: ActivityLink<*>): Class<*> {
        return OperationWebViewActivity::class.java
    }
}
