/*
 * Describes one log entry that Gson serializes under fixed JSON keys. By default it fills in the
 * app name, the construction time and the device brand, model and OS release. isValid lets callers
 * reject entries that lack required fields.
 */
package com.garrinia.logger

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class LogParams(
    @SerializedName("appName") val appName: String = "androidApp",
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("message") val message: String,
    @SerializedName("level") val level: LogLevel,
    @SerializedName("timestamp") val timestamp: Date = Date(),
    @SerializedName("phoneBrand") val phoneBrand: String? = Build.BRAND,
    @SerializedName("phoneModel") val phoneModel: String? = Build.MODEL,
    @SerializedName("osVersion") val osVersion: String? = Build.VERSION.RELEASE,
    @SerializedName("productName") val productName: String? = null,
    @SerializedName("vpCorrelationID") val vpCorrelationID: String? = null,
    @SerializedName("context") val context: Map<String, String>? = null
) : Params {
    // Null checks guard against instances created by Gson, which bypasses Kotlin's null-safety
    override fun isValid() = !appName.isNullOrBlank() &&
            !appVersion.isNullOrBlank() &&
            !message.isNullOrBlank() &&
            level != null &&
            timestamp != null
}
