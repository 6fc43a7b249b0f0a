package com.garrinia.features.shared.webview

import com.garrinia.authentication.AuthHeaderBuilder
import android.net.Uri
import com.garrinia.authentication.MemberValidationStore

/**
 * Signs the URLs a web view loads for the logged-in member: the member's request signature
 * (AuthHeaderBuilder) and its date are added as query parameters. A visitor's URLs stay as they are.
 */
class WebViewUrlSigner(private val store: MemberValidationStore) {

    fun sign(url: String): String {
        val member = store.loadValidationResult() ?: return url
        val headers = AuthHeaderBuilder.buildHeaders(url, "GET", member)
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("vpdate", headers["X-VP-Date"])
            .appendQueryParameter("vpauth", headers["Authorization"])
            .build()
            .toString()
    }
}
