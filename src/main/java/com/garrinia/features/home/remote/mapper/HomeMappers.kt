/*
 * Returns one ModuleMapper already wired with all of its banner mappers, so a caller gets the
 * whole mapping chain from a single call; the JvmName lets Java code call it as
 * HomeMappers.moduleMapper().
 */
@file:JvmName("HomeMappers")

package com.garrinia.features.home.remote.mapper

import com.garrinia.features.home.remote.mapper.banner.CampaignBannerMapper
import com.garrinia.features.home.remote.mapper.banner.CategoryBannerMapper
import com.garrinia.features.home.remote.mapper.banner.HighlightBannerMapper
import com.garrinia.features.home.remote.mapper.banner.ProductBannerMapper
import com.garrinia.features.home.remote.mapper.banner.SaleBannerMapper
import com.garrinia.features.home.remote.mapper.banner.SectionBannerMapper
import com.garrinia.features.home.remote.mapper.banner.SplitBannerMapper
import com.garrinia.logger.FrontendLogger
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The module mapper with the banner mappers it uses; a sale banner's dates are written as the
 * backend writes them.
 */
fun moduleMapper(): ModuleMapper {
    // One RedirectMapper, with its logger, is shared by the campaign, split, category and
    // highlight banner mappers.
    val redirectMapper = RedirectMapper(FrontendLogger())
    // The same sale banner mapper serves one-day modules directly and sale banners inside section
    // modules; Locale.US keeps the device language from changing how the pattern's dates are
    // handled.
    val saleBannerMapper = SaleBannerMapper(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US))
    return ModuleMapper(
        saleBannerMapper,
        SectionBannerMapper(saleBannerMapper, CampaignBannerMapper(redirectMapper), SplitBannerMapper(redirectMapper)),
        CategoryBannerMapper(redirectMapper),
        HighlightBannerMapper(redirectMapper),
        ProductBannerMapper()
    )
}
