/*
 * Watches a payment page inside a WebView and decides, for each navigation, whether the page loads
 * or the URL is handled here. Page start, page finish and the payment outcome are published as
 * WebViewState through LiveData. A URL matching the ok regex stops loading and reports its query
 * parameters as success. A marketplace deep link with a url parameter reports an error. App deep
 * links, intent URLs and other non-http schemes leave the WebView. Until setOkRegex is called, no
 * URL counts as success.
 */
package com.garrinia.payment.feature.presentation

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.deeplink.fromUri
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as DeepLinkTarget
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.garrinia.features.deeplink.DeepLinkScheme as AppDeepLinkScheme
import com.garrinia.payment.feature.ui.WebViewState
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class PaymentWebViewClient(
    private val router: Router
) : WebViewClient() {

    /**
     * Page callbacks set the value directly, while URL handling posts it with postValue.
     */
    private val mutableWebViewState: MutableLiveData<WebViewState> = MutableLiveData()

    val webViewState: LiveData<WebViewState>
        get() = mutableWebViewState

    /**
     * Stays null until setOkRegex is called. While it is null, matchesOkRegex returns false for
     * every URL.
     */
    private var okRegex: Regex? = null
    private var koRegex: Regex? = null

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        mutableWebViewState.value = WebViewState.Started
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        mutableWebViewState.value = WebViewState.Finished
    }

    private fun deliverResult(view: WebView, url: String) {
        // Stops the WebView so the success page is not loaded further once the result is captured.
        view.stopLoading()
        mutableWebViewState.postValue(WebViewState.Success(parseQueryParams(url)))
    }

    /**
     * Splits the query on & and each pair at its first =, URL-decoding both sides as UTF-8. A pair
     * with no = gets an empty value, and a repeated key keeps its last value. For example,
     * ?a=1&b&a=x%20y gives a="x y" and b="". A URL without a query gives an empty map.
     */
    @Throws(MalformedURLException::class, UnsupportedEncodingException::class)
    private fun parseQueryParams(url: String): Map<String, String> {
        val query_pairs = HashMap<String, String>()
        val query = URL(url).query
        val pairs = query?.split("&")
        pairs?.forEach {
            val idx = it.indexOf("=")
            val key = URLDecoder.decode(if (idx < 0) it else it.substring(0, idx), "UTF-8")
            val value = if (idx < 0) "" else URLDecoder.decode(it.substring(idx + 1), "UTF-8")
            query_pairs[key] = value
        }
        return query_pairs
    }

    fun setOkRegex(okRegex: Regex) {
        // Only the first call takes effect, so a regex cannot be replaced once set.
        if (this.okRegex == null) {
            this.okRegex = okRegex
        }
    }

    fun setKoRegex(koRegex: Regex) {
        if (this.koRegex == null) {
            this.koRegex = koRegex
        }
    }

    /**
     * containsMatchIn accepts a match anywhere in the URL, not only a full-string match.
     */
    private fun matchesOkRegex(url: String): Boolean = okRegex?.containsMatchIn(url) == true

    /**
     * Consumes the back key so the WebView never navigates back with it. Other keys, or a null
     * event, get the default handling.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean =
        event?.takeIf { it.keyCode == KeyEvent.KEYCODE_BACK }
            ?.run { true }
            ?: super.shouldOverrideKeyEvent(view, event)

    /**
     * Takes the URL from the request and shares handleUrl with the String overload. A null from
     * handleUrl means the default WebView behaviour decides.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        return handleUrl(view, url)
            ?: super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Same decision for the older String-based callback, so both platform paths behave
     * identically.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        handleUrl(view, url)
            ?: super.shouldOverrideUrlLoading(view, url)

    /**
     * Returns true when the URL was handled here, or null to fall back to the WebView default. The
     * ok regex is checked first, so a success URL is never routed as a deep link or opened
     * externally.
     */
    private fun handleUrl(view: WebView, url: String): Boolean? {
        // A successful payment gets an url matching our regex, we have to deliver a success result
        if (url.isNotEmpty() && matchesOkRegex(url)) {
            deliverResult(view, url)

            return true
        } else if (url.isDeepLinkUrl()) {
            // Deep link urls carrying a "url" parameter are reported as an error with that parameter
            mutableWebViewState.postValue(WebViewState.Error(url.extractUrlParam()))

            return true
        } else {
            // Remaining URLs are classified by scheme. Plain http and https fall through to null
            // and load inside the WebView.
            val uri: Uri = Uri.parse(url)

            if (handleUri(view.context , uri)) {
                return true
            }
        }

        return null
    }

    private fun handleUri(context: Context, uri: Uri): Boolean =
        when {
            uri.isDeepLinkScheme() -> {
                openDeepLink(context, uri)
            }
            uri.isIntentScheme() -> {
                openIntentUrl(context, uri)
            }
            !uri.isHttpScheme() -> {
                openExternally(context, uri)
            }
            else -> false
        }

    private fun Uri.isDeepLinkScheme(): Boolean {
        // Compares case-insensitively against each external scheme value. A URI with no scheme
        // never matches.
        DeepLinkScheme.externalSchemes().forEach { scheme ->
            if (scheme.value.equals(this.scheme, true)) {
                return true
            }
        }

        return false
    }

    private fun Uri.isHttpScheme(): Boolean {
        return this.scheme?.equals("http", true) == true ||
            this.scheme?.equals("https", true) == true
    }

    /**
     * A URI without a scheme yields false, since Kotlin's nullable equals accepts a null receiver.
     */
    private fun Uri.isIntentScheme(): Boolean {
        return this.scheme.equals("intent", true)
    }

    private fun openIntentUrl(context: Context, uri: Uri): Boolean {
        val match = Regex("intent://(.*)#Intent;(.*);end;").find(
            uri.toString()
        )

        match?.let {
            val deepLink: String = it.groups[1]!!.value
            val optionsString: String = it.groups[2]!!.value
            val options = mutableMapOf<String, String>()

            // Each option is split at = into a key and value; a repeated key keeps its last value.
            optionsString.split(";").forEach { entry: String ->
                entry.split("=").let { entryPair: List<String> ->
                    options[entryPair[0]] = entryPair[1]
                }
            }

            // Without a scheme option the URL is not handled here, and the WebView default
            // applies.
            options["scheme"] ?: return false
            val packageName = options["package"]

            // Without a package the method returns false. With one it returns true even when no
            // activity can open the intent, so the WebView never loads the intent URL.
            if (packageName != null) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${options["scheme"]}://$deepLink")
                    )
                        .setPackage(options["package"])

                    context.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    Timber.e(exception)
                }

                return true
            }
        }

        return false
    }

    /**
     * Always reports the URL as handled. If no app can open it, the error is only logged and the
     * WebView stays where it is.
     */
    private fun openExternally(context: Context, uri: Uri): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception)
        }

        return true
    }

    private fun openDeepLink(context: Context, uri: Uri): Boolean {
        // Routing needs an Activity, so the WebView context is cast to one. A link with no mapper
        // is logged, and the URL still counts as handled.
        try {
            router.navigate(
                context as android.app.Activity,
                DeepLinkTarget.fromUri(uri)
            )
        } catch (exception: NoDeepLinkMapperException) {
            Timber.e(exception, uri.toString())
        }

        return true
    }

    /**
     * True only for a marketplace deep link, as judged by the app's DeepLinkScheme, whose url
     * parameter is non-blank after quotes are removed.
     */
    private fun String?.isDeepLinkUrl(): Boolean {
        return this != null && AppDeepLinkScheme.isMarketplace(Uri.parse(this)) && !extractUrlParam().isBlank()
    }

    /**
     * Reads the decoded url query parameter and removes every single quote, so ?url='abc' gives
     * abc. A missing parameter gives an empty string.
     */
    private fun String.extractUrlParam(): String {
        return Uri.parse(this).getQueryParameter("url")?.replace("'", "") ?: ""
    }
}
