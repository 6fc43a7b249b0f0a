/*
 * Holds the one required url read from a remote response.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

@Keep
internal data class TrustedShopsResponse(
    val url: String
)
