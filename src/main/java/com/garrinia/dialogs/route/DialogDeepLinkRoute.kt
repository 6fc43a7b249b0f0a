package com.garrinia.dialogs.route

import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.deeplink.UriDeepLink
import com.garrinia.utils.ResourceProvider

/**
 * Maps appvp://dialog?title=…&message=… to a [DialogRoute]. The title and message are translation
 * keys or plain texts: [resourceProvider] gives the text of a key and keeps any other text as it is.
 */
class DialogDeepLinkRoute(private val resourceProvider: ResourceProvider) : DeepLinkMapper<UriDeepLink> {

    override fun path() = "dialog"

    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun accepts(deepLink: DeepLink) =
        super.accepts(deepLink) && deepLink is UriDeepLink

    override fun mapToActivityLinks(deepLink: UriDeepLink): Array<ActivityLink<ActivityName>> {
        val uri = deepLink.parameter.uri
        return arrayOf(
            DialogRoute(
                title = uri.getQueryParameter("title")?.let(resourceProvider::resolve),
                message = uri.getQueryParameter("message")?.let(resourceProvider::resolve)
            )
        )
    }
}
