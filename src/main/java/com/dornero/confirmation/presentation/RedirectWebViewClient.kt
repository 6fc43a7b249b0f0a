/*
 * A WebView client that keeps navigation inside the WebView only when the target host matches the
 * configured redirect host. Any other URL is blocked and published once through a single-shot
 * LiveData event. Both the request-based overload and the deprecated string overload apply the
 * same host test.
 */
package com.dornero.confirmation.presentation

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import com.garrinia.core.base.livedata.SingleLiveEvent

class RedirectWebViewClient : WebViewClient() {
    /**
     * This stays null until setRedirectUrl is called, and while it is null isSameHost is false, so
     * every navigation is intercepted.
     */
    var redirectUri: Uri? = null
        private set

    private val redirectUriEvent = SingleLiveEvent<Uri>()

    val redirectUriEventData: LiveData<Uri>
        get() = redirectUriEvent

    /**
     * Both hosts must be non-null, non-blank and exactly equal. An empty host, or a URI that
     * cannot be parsed into a host, counts as a mismatch.
     */
    fun isSameHost(uri: Uri?, redirectUri: Uri?): Boolean {
        return when {
            uri?.host.isNullOrBlank() -> false
            redirectUri?.host.isNullOrBlank() -> false
            uri?.host == redirectUri?.host -> true
            else -> false
        }
    }

    fun setRedirectUrl(url: String) {
        redirectUri = Uri.parse(url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Returning false lets the WebView load a same-host URL. A different host is posted as an
        // event and blocked, and true is returned even when the request or its URL is null.
        return if (isSameHost(request?.url, redirectUri)) {
            false
        } else {
            request?.url?.let {
                redirectUriEvent.postValue(it)
            }
            true
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        // A null url falls through to false and is allowed. A non-null URL on a different host is
        // posted and returns true, and a same-host URL reaches the trailing let and returns false.
        return url?.let {
            if (isSameHost(Uri.parse(url), redirectUri).not()) {
                Uri.parse(url).also {
                    redirectUriEvent.postValue(it)
                }
                return true
            }
        }.let {
            return false
        }
    }
}
