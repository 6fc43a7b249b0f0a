package com.garrinia.features.home.presentation.model

/**
 * What every home banner tells of the sale behind it. [tags] and [moduleName] are only known for a
 * banner that comes from a home module.
 */
data class BannerInfo(
    val imageUrl: String,
    val isCurrent: Boolean,
    val operationCode: String,
    val name: String,
    val brand: String,
    val currentPrice: String,
    val premiumType: String?,
    val tags: List<String>,
    val moduleName: String,
    val id: Int
)
