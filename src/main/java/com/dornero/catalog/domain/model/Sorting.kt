/*
 * Holds one nullable info link that defaults to empty, not null, when omitted.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class Sorting(
    val infoLink: String? = ""
)
