/*
 * Reads the banner rows of one stored home module from the local DBFlow database and converts them
 * into Operation objects. loadBannerOperations queries the module and hands its banners to
 * toOperations, which calls bannerImages to build each banner's media map.
 */
package com.garrinia.features.product.onepage

import com.raizlabs.android.dbflow.kotlinextensions.and
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.limit
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.garrinia.model.home.BannerTable
import com.garrinia.model.home.ModuleTable
import com.garrinia.model.home.ModuleTable_Table
import com.garrinia.ws.model.Operation

/**
 *  Map  [BannerTable] to app Operations (model [Operation])
 */
internal class BannerMapper {

    fun loadBannerOperations(): List<Operation> {
        // Takes at most one module row whose template and homeId both equal 1; with no match or no
        // banners the result is an empty list.
        val module = (select from ModuleTable::class where
                (ModuleTable_Table.template.eq(1) and ModuleTable_Table.homeId.eq(1L)) limit 1)
            .querySingle()
        val banners = module?.banners

        return toOperations(banners ?: emptyList())
    }

    fun toOperations(banners: List<BannerTable>): List<Operation> {
        return banners.map { banner ->
            Operation().apply {
                id = banner.id.toInt()
                operationCode = banner.operationCode
                fullName = banner.placeholder
                xitiTag = banner.name
                // These three flags are the same for every mapped banner, whatever its stored
                // values.
                isCurrent = true
                manualBanner = false
                dynamicBanner = true
                externalDestinationURL = banner.externalLink
                category = banner.category
                isPif = banner.isShareable
                beginDate = banner.beginDate
                endDate = banner.endDate
                siteTrailer = banner.siteTrailer
                storyTelling = banner.description
                isBrandAlert = banner.isBrandAlert
                mediaUrls = bannerImages(banner)
            }
        }
    }

    fun bannerImages(b: BannerTable): Map<String, String> {
        // Keys are fixed; bannerImage and bannerImageSoon both take imageUrl, so the two always
        // carry the same value.
        return mapOf(
            "bannerImage" to b.imageUrl,
            "bannerImageSoon" to b.imageUrl,
            "logoImage" to b.logoImage,
            "ambianceUrl" to b.ambianceImage,
            "carouselImage" to b.carouselImage
        )
    }
}
