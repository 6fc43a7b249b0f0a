/*
 * A request that carries channel and schedule as plain strings, and @Keep stops shrinking from
 * removing or renaming its fields.
 */
package com.dornero.features.postsales.brands.settings.data.model

import androidx.annotation.Keep

@Keep
data class SettingsRequest(
    val channel: String,
    val schedule: String
)
