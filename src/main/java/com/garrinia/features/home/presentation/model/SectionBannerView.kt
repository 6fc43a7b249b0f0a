package com.garrinia.features.home.presentation.model

/**
 * A banner of a home section as the home and the operation info screen show it.
 */
sealed interface SectionBannerView : BannerItem
