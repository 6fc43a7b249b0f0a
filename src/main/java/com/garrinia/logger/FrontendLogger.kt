package com.garrinia.logger

import timber.log.Timber
import javax.inject.Inject

/**
 * Logs what happens in the app's screens, as [LogParams] lines. Lines go to the planted Timber
 * trees; nothing is sent to a remote log service.
 */
class FrontendLogger @Inject constructor() {

    var appVersion: String = "unknown"

    @JvmOverloads
    fun log(
        level: LogLevel,
        message: String,
        productName: String? = null,
        correlationId: String? = null,
        context: Map<String, String>? = null
    ) {
        val params = LogParams(
            appVersion = appVersion,
            message = message,
            level = level,
            productName = productName,
            vpCorrelationID = correlationId,
            context = context
        )
        if (!params.isValid()) {
            return
        }
        when (level) {
            LogLevel.Debug -> Timber.d("%s", params)
            LogLevel.Information -> Timber.i("%s", params)
            LogLevel.Warning -> Timber.w("%s", params)
            LogLevel.Error -> Timber.e("%s", params)
        }
    }
}
