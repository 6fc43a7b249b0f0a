/*
 * Wraps one URI scheme string to build app deep links. Its companion classifies incoming URIs by
 * their scheme or host.
 */
package com.garrinia.features.deeplink

import android.net.Uri
import com.dornero.router.deeplink.DeepLinkScheme as AppScheme
import com.dornero.router.deeplink.fromUriString
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

class DeepLinkScheme(private val scheme: String) {
    /**
     * @param id Deep link id
     * @return DeepLink uri
     */
    fun createOperationDeepLink(id: Int) = UriDeepLink.fromUriString("$scheme://operation/$id")

    /**
     * @return DeepLink uri
     */
    fun getCreationUri(): Uri = Uri.parse("$scheme://creation")

    companion object {
        // Built once when the companion is initialised, from every AppScheme.values() entry.
        private val schemes = AppScheme.values().map { it.value }

        /**
         * Is this scheme use for this app (external uri)
         */
        @JvmStatic
        fun isSupportedScheme(uri: Uri?) = uri != null && schemes.contains(uri.scheme)

        // The host match ignores case, so SpecialHome also matches. A null host gives false.
        fun isSpecialHome(deeplink: Uri): Boolean = "specialhome".equals(deeplink.host, true)

        @JvmStatic
        fun isMarketplace(deeplink: Uri): Boolean = "marketplace".equals(deeplink.host, true)

        fun isCatalogLink(link: String?) = if (link.isNullOrEmpty()) false else {
            val uri: Uri = Uri.parse(link)
            val type = uri.host
            setOf("fp", "specialfp", "specialcatalog", "operation").contains(type)
        }
    }
}
