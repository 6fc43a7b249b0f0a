/*
 * Wraps a WebView error; below API 23 the description is unavailable, so the message is fixed
 * text.
 */
package com.garrinia.core.request

import android.os.Build
import android.webkit.WebResourceError

class WebResourceException(error: WebResourceError) : RuntimeException(
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) error.description.toString() else "WebResourceError"
)
