package com.garrinia.ws.volley

import android.content.Context

/**
 * Whoever a web-service request is made for: the request carries its tag, and its answer is delivered only
 * while it still has a context.
 */
interface Requestable {
    val requestTag: String
    val requestContext: Context?
}
