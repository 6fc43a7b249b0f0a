/*
 * Error details for a request; every field has a default, so any subset can be given.
 */
package com.garrinia.core.request

data class RequestError(
    val statusCode: Int = 0,
    val errorDescription: String? = null,
    val throwable: Throwable? = null
) {
    override fun toString() = "Error(statusCode=$statusCode, errorDescription=$errorDescription, throwable=$throwable)"
}
