package com.dornero.catalog.data.catalogdiscovery

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter

/**
 * Details of the sections to be displayed.
 *
 * @property wideBannerSection The layout and details of the wide banner to be displayed.
 * @property saleBannerSection Details of the sale banners.
 */
@Keep
@[JsonAdapter(SectionsDeserializer::class)]
data class Sections(
    val wideBannerSection: WideBannerSection?,
    val saleBannerSection: SaleBannerSection?,
)
