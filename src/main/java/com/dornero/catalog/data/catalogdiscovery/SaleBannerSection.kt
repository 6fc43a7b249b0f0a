package com.dornero.catalog.data.catalogdiscovery

import androidx.annotation.Keep

/**
 * Details of the sale banners.
 *
 * @property row Row number of the sale banners to be displayed.
 * @property items List of sale banners to be displayed.
 */
@Keep
data class SaleBannerSection(
    val row: Int,
    val items: List<SaleBannerItem>,
)
