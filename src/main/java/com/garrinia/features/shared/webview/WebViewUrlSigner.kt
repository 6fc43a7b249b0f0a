package com.garrinia.features.shared.webview

import com.garrinia.authentication.AuthHeaderBuilder
import android.net.Uri
import com.garrinia.authentication.MemberValidationStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Signs the URLs a web view loads for the logged-in member: the member's request signature
 * (AuthHeaderBuilder) and its date are added as query parameters. A visitor's URLs stay as they are.
 */
class WebViewUrlSigner(private val store: MemberValidationStore) {

    fun sign(url: String): String {
        val member = store.loadValidationResult() ?: return url
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        val date = format.format(Date())
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("vpdate", date)
            .appendQueryParameter("vpauth", AuthHeaderBuilder.buildAuthorization(date, "GET", url, member))
            .build()
            .toString()
    }
}
