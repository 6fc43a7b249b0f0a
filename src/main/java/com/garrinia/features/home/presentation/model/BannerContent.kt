package com.garrinia.features.home.presentation.model

/**
 * What a banner's block writes: its [title] and [subtitle] in the [textStyle] named by the backend;
 * a reversed banner shows its details, on a light or dark theme.
 */
data class BannerContent(
    val title: String,
    val subtitle: String,
    val textStyle: String?,
    val isReversed: Boolean,
    val isLightTheme: Boolean
)
