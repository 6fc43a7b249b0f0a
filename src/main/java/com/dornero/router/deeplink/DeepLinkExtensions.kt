package com.dornero.router.deeplink

import android.net.Uri
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

fun UriDeepLink.Companion.fromUri(uri: Uri) = DeepLinkFactory.fromUri(uri)

fun UriDeepLink.Companion.fromUriString(uriString: String) = DeepLinkFactory.fromUriString(uriString)

/**
 * Builds the Uri made of the path segments which follow the 'redirect' segment.
 */
internal fun UriDeepLink.toUri(): Uri {
    // Keeps the segments from the first 'redirect' onwards, e.g. [a, redirect, b, c, d] becomes
    // [b, c, d]. Any later 'redirect' is kept as an ordinary segment.
    val path = pathSegments
            .fold(mutableListOf<String>(), { s, component ->
                when {
                    s.isNotEmpty() -> mutableListOf<String>()
                            .also {
                                it.addAll(s)
                                it.add(component)
                            }
                    component == "redirect" -> mutableListOf<String>()
                            .also {
                                it.add(component)
                            }
                    else -> s
                }
            })
            .drop(1) // 'redirect'
    // path.first() throws when no segment follows 'redirect' or when there is none. The new Uri
    // keeps this link's scheme and its query as encoded, so each parameter stays apart.
    return Uri.Builder()
            .scheme(this.scheme.value)
            .authority(path.first())
            .path(path.drop(1).joinToString(separator = "/")) // path() keeps the slashes between segments and encodes the rest.
            .encodedQuery(parameter.uri.encodedQuery)
            .build()
}

fun UriDeepLink.hasRedirect(): Boolean = pathSegments.contains("redirect")
