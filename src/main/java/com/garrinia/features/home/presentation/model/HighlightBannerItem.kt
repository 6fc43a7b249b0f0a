package com.garrinia.features.home.presentation.model

import androidx.annotation.ColorInt

/**
 * A banner of a highlight module: its picture ([image]), texts, and the [link] it opens.
 */
data class HighlightBannerItem(
    val id: Long,
    val title: String,
    val subtitle: String,
    val image: String,
    val link: String,
    val tag: String,
    @ColorInt val backgroundColor: Int?,
    @ColorInt val textColor: Int?
)
