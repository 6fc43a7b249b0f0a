/*
 * Routes a URL to WebViewActivity. The link carries it as a UrlWebViewSource, which
 * AbstractWebViewActivity.getWebViewSource reads back from the intent.
 */
package com.garrinia.features.shared.webview.route

import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.shared.webview.WebViewActivity
import kotlinx.parcelize.Parcelize

/**
 * The only name, so this mapper maps every link to the one screen.
 */
enum class WebviewActivityName : ActivityName {
    Webview
}

/**
 * Opens [url] in WebViewActivity; the companion maps the link's name to the activity.
 */
@Parcelize
data class WebviewRoute(val url: String) : ActivityLink<WebviewActivityName> {

    override val activityName: WebviewActivityName
        get() = WebviewActivityName.Webview

    /**
     * Built anew on each read, from url.
     */
    override val parameter: ParcelableParameter
        get() = WebViewConfig.UrlWebViewSource(url)

    companion object : ActivityNameMapper<WebviewActivityName> {
        // Whatever the link, the activity is always WebViewActivity.
        override fun getActivityClass(activityLink: ActivityLink<out WebviewActivityName>) = WebViewActivity::class.java

        override fun getActivityNames() = WebviewActivityName.values()
    }
}
