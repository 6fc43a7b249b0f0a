package com.garrinia.features.home.presentation.model

import androidx.annotation.ColorInt

/**
 * The colours a module gives its banners: [primary] behind, [secondary] for the text.
 */
data class BannerTheme(@ColorInt val primary: Int?, @ColorInt val secondary: Int?)
