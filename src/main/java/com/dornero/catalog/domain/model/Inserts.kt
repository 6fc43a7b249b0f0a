/*
 * Groups a banner list, empty by default, with optional travel and sale banners, both null by
 * default.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep
import banner.SaleBanner
import banner.VbiHeaderViewHolder

@Keep
data class Inserts(
    val banners: List<Banner> = emptyList(),
    val travelBanner: VbiHeaderViewHolder? = null,
    val saleBanner: SaleBanner? = null,
)
