/*
 * Wraps a category list that may be null, so readers must handle both a null list and an empty
 * one.
 */
package com.dornero.categorycarousel.data.model

import androidx.annotation.Keep

@Keep
data class CategoryResponse(
    val categories: List<com.dornero.categorycarousel.data.model.Category>?
)
