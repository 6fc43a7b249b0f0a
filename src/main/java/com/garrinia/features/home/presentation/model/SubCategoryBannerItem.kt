package com.garrinia.features.home.presentation.model

/**
 * A banner of a universe module: a category's [name] and picture, and the [link] it opens.
 */
data class SubCategoryBannerItem(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val link: String,
    val theme: BannerTheme?,
    val position: Int,
    val parentId: Long
)
