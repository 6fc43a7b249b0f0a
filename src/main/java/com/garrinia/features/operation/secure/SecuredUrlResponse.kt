/*
 * Response wrapper whose nullable data is read from the JSON key datas.
 */
package com.garrinia.features.operation.secure

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SecuredUrlResponse(@SerializedName("datas") val data: SecuredUrlResult?)
