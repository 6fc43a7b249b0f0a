/*
 * Maps the banners of a highlight module to HighlightBanner2. mapBanners keeps only
 * AsHighlightBanner fragments, in order, and hands each one to mapBanner. mapBanner can also be
 * called directly with an already-cast fragment.
 */
package com.garrinia.features.home.remote.mapper.banner

import com.garrinia.features.home.domain.model.HighlightBanner2
import com.garrinia.features.home.remote.mapper.RedirectMapper
import com.garrinia.navigation.fragment.HighlightBanner
import com.garrinia.navigation.fragment.HighlightModuleV2
import javax.inject.Inject

internal class HighlightBannerMapper @Inject constructor(
    private val redirectMapper: RedirectMapper
) {
    /**
     * Missing values get defaults: id -1, position -1, and "" for the text fields and imageUrl.
     * The redirect is resolved by RedirectMapper, where null becomes NoRedirect.
     */
    fun mapBanner(highlightBanner: HighlightBanner.AsHighlightBanner): HighlightBanner2 =
        HighlightBanner2(
            id = highlightBanner.id()?.toLong() ?: -1,
            label = highlightBanner.category()?.name().orEmpty(),
            title = highlightBanner.title().orEmpty(),
            subTitle = highlightBanner.subtitle().orEmpty(),
            buttonLabel = highlightBanner.buttonText().orEmpty(),
            redirect = redirectMapper.mapFragment(highlightBanner.redirect()?.fragments()?.redirectFragment()),
            position = highlightBanner.position()?.toInt() ?: -1,
            imageUrl = highlightBanner.imageUrl().orEmpty()
        )

    fun mapBanners(banners: List<HighlightModuleV2.Banner>): List<HighlightBanner2> =
        banners.mapNotNull {
            (it.fragments().highlightBanner() as? HighlightBanner.AsHighlightBanner)?.run { mapBanner(this) }
        }
}
