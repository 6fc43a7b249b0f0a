package com.dornero.features.postsales.help.route

import android.app.Activity
import com.dornero.features.postsales.help.presentation.LiveChatWebViewActivity
import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import kotlinx.parcelize.Parcelize

enum class LiveChatActivityName : ActivityName {
    LiveChat
}

/**
 * Opens the live chat page at [url] in LiveChatWebViewActivity (a web view that may use the camera
 * and the microphone); the companion maps the link's name to the activity.
 */
@Parcelize
data class LiveChatRoute(val url: String) : ActivityLink<LiveChatActivityName> {

    override val activityName: LiveChatActivityName
        get() = LiveChatActivityName.LiveChat

    override val parameter: ParcelableParameter
        get() = WebViewConfig.UrlWebViewSource(url)

    companion object : ActivityNameMapper<LiveChatActivityName> {
        override fun getActivityClass(activityLink: ActivityLink<out LiveChatActivityName>): Class<out Activity> =
            LiveChatWebViewActivity::class.java

        override fun getActivityNames() = LiveChatActivityName.entries.toTypedArray()
    }
}
