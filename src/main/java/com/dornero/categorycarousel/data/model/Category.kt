/*
 * One category; every field may be null, and @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.dornero.categorycarousel.data.model

import androidx.annotation.Keep

@Keep
data class Category(
    val id: String?,
    val title: String?,
    val imageUrl: String?
)
