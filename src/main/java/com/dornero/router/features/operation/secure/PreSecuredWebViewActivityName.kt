package com.dornero.router.features.operation.secure

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The loader screen that fetches a secured URL before opening it.
 */
enum class PreSecuredWebViewActivityName : ActivityName {
    PRE_SECURED_WEB_VIEW
}
