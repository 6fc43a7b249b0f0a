/*
 * Colour settings of a catalogue item: a gradient and an optional overlay.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class Colors(
    val gradient: Gradient,
    val overlay: String?
)
