/*
 * Gson request body carrying a single order id under the key order_id.
 */
package com.dornero.orderpipe.repository.data.remote.proxy.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderToReopenRequest(
    @SerializedName("order_id")
    val orderId: String? = null,
)
