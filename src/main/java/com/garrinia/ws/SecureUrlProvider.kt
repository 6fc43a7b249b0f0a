package com.garrinia.ws

import com.garrinia.features.shared.webview.WebViewUrlSigner

/**
 * The member's secured form of a site URL: signed with the member's request signature, as the web
 * views sign theirs; a visitor's URL stays as it is.
 */
class SecureUrlProvider(private val signer: WebViewUrlSigner) {
    fun generateSecureUrl(url: String): String? = signer.sign(url)
}
