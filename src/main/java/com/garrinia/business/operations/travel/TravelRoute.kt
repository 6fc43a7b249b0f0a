package com.garrinia.business.operations.travel

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.shared.webview.WebViewActivity

/**
 * A travel sale is a web page: its link opens WebViewActivity on the sale's URL.
 */
object TravelRoute : ActivityNameMapper<TravelOperationParams.Name> {
    override fun getActivityClass(activityLink: ActivityLink<out TravelOperationParams.Name>) = WebViewActivity::class.java

    override fun getActivityNames() = TravelOperationParams.Name.values()
}
