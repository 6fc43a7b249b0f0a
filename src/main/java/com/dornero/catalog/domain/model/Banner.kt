/*
 * Immutable banner data: title, body, colors, position, optional redirect and pictoUrl.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class Banner(
    val redirect: Redirect?,
    val position: Int,
    val title: String,
    val body: String,
    val colors: Colors,
    val pictoUrl: String?
)
