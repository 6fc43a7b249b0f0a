/*
 * Functional interface for reacting to an invalid URL string. Its companion provides a default
 * handler that logs the URL.
 */
package com.garrinia.ui.widget

import com.garrinia.logger.ErrorLogger

fun interface InvalidUrlHandler {
    fun onInvalidUrl(url: String)

    companion object Defaults {
        @JvmField
        val loggingHandler: InvalidUrlHandler = InvalidUrlHandler { url -> ErrorLogger.instance.log("invalid url: $url") }
    }
}
