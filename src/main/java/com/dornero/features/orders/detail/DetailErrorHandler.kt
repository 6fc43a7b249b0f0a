package com.dornero.features.orders.detail

import android.content.Context
import com.garrinia.ws.volley.Requestable

/**
 * Whom the order detail request is made for: its answer reaches the view model only while [requestContext] lives.
 */
class DetailErrorHandler(override val requestContext: Context?) : Requestable {
    override val requestTag: String = "OrderDetail"
}
