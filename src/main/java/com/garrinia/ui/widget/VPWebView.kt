package com.garrinia.ui.widget

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web view: JavaScript and DOM storage on, and a [BaseWebViewClient] that keeps web
 * pages inside and hands any other scheme (tel:, mailto:, market: …) to the activity that opens it.
 */
@SuppressLint("SetJavaScriptEnabled")
open class VPWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = BaseWebViewClient(context, false)
    }

    /**
     * @param openWebLinksOutside true sends http(s) links to the browser too, false loads them in
     * the web view
     */
    open class BaseWebViewClient(
        private val context: Context,
        private val openWebLinksOutside: Boolean
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            handleOverrideUrlLoading(request.url)

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            handleOverrideUrlLoading(Uri.parse(url))

        /**
         * @return true when the uri was handled outside the web view
         */
        open fun handleOverrideUrlLoading(uri: Uri): Boolean {
            val isWebLink = uri.scheme == "http" || uri.scheme == "https"
            if (isWebLink && !openWebLinksOutside) {
                return false
            }
            return try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                true
            } catch (e: ActivityNotFoundException) {
                // Nothing opens this link: a web link still loads in place, another one is dropped.
                !isWebLink
            }
        }
    }
}
