package com.garrinia.features.home.presentation.model

/**
 * A banner's picture.
 */
data class BannerImage(val url: String)
