package com.garrinia.features.operation.webview

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The web view of a sale whose destination is an external site (OperationWebViewActivity).
 */
internal enum class OperationWebViewActivityName : ActivityName {
    OPERATION_WEB_VIEW
}
