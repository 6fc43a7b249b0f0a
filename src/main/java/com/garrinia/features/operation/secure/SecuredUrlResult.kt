/*
 * Result whose nullable secured URL is read from the JSON key securedExternalUrl.
 */
package com.garrinia.features.operation.secure

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SecuredUrlResult(@SerializedName("securedExternalUrl") val securedUrl: String?)
