package com.garrinia.features.operation.secure.route

import com.dornero.router.features.operation.secure.PreSecuredWebViewActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.operation.secure.PreSecuredWebViewActivity

internal object PreSecuredWebViewActivityNameMapper : ActivityNameMapper {

    private val activityNames = arrayOf(PreSecuredWebViewActivityName.PRE_SECURED_WEB_VIEW)

    override fun supportedNames(): Array<PreSecuredWebViewActivityName> {
        return activityNames
    }

    override fun activityClass(activityLink: ActivityLink<*>): Class<*> {
        return PreSecuredWebViewActivity::class.java
    }
}
