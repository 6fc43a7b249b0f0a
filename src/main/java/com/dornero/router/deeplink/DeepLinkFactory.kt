/*
 * Builds UriDeepLinks from a Uri or a string, resolving schemes through DeepLinkScheme.
 */
package com.dornero.router.deeplink

import android.net.Uri
import com.dornero.vpcore.route.link.deeplink.Scheme
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

/**
 * Allows creation of a [UriDeepLink] from [Uri]/[String]
 */
object DeepLinkFactory {

    fun fromUri(uri: Uri) = UriDeepLink(uri = uri, schemeParser = SchemeParser)

    fun fromUriString(uriString: String) = fromUri(uri = Uri.parse(uriString))

    private object SchemeParser : (String) -> Scheme {
        // fromValue throws NoSuchElementException for a scheme matching no DeepLinkScheme value,
        // compared ignoring case.
        override fun invoke(scheme: String): Scheme = DeepLinkScheme.fromValue(scheme)
    }
}
