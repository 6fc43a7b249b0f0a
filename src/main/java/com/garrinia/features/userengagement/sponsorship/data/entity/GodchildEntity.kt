/*
 * Data-layer record of a godchild: email plus creation date text.
 */
package com.garrinia.features.userengagement.sponsorship.data.entity

import androidx.annotation.Keep

@Keep
data class GodchildEntity(
    val email: String,
    val creationDate: String
)
