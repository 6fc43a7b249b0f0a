/*
 * JSON request body for the promocode endpoint, carrying the one entered code.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep

@Keep
internal data class AddPromocodeRequest(
    val promocode: String,
)
