/*
 * Maps the banners of section modules, paginated or not, to Banner2. Each section fragment can
 * carry a sale, campaign or split alternative. mapSectionBanner reads all three and mapBanner
 * sends the first concrete one to its dedicated mapper. A campaign banner becomes a countdown
 * model or a plain one depending on its countdown. Sections with no concrete variant are dropped
 * from the list.
 */
package com.garrinia.features.home.remote.mapper.banner

import com.garrinia.features.home.domain.model.Banner2
import com.garrinia.navigation.fragment.CampaignBanner
import com.garrinia.navigation.fragment.SaleBanner
import com.garrinia.navigation.fragment.SectionBannerFragment
import com.garrinia.navigation.fragment.SectionBannerModule
import com.garrinia.navigation.fragment.SectionPaginatedBannerModuleV2
import com.garrinia.navigation.fragment.SplitBanner
import javax.inject.Inject

internal class SectionBannerMapper @Inject constructor(
    private val saleBannerMapper: SaleBannerMapper,
    private val campaignBannerMapper: CampaignBannerMapper,
    private val splitBannerMapper: SplitBannerMapper
) {
    fun mapPaginatedBanners(banners: List<SectionPaginatedBannerModuleV2.Banner>): List<Banner2> =
        banners.mapNotNull { mapSectionBanner(it.fragments().sectionBanner()) }

    fun mapBanners(banners: List<SectionBannerModule.Banner>): List<Banner2> =
        banners.mapNotNull { mapSectionBanner(it.fragments().sectionBanner()) }

    /**
     * All three alternatives are read even though at most one is used.
     */
    private fun mapSectionBanner(sectionBanner: SectionBannerFragment): Banner2? {
        val saleBanner = sectionBanner.fragments().saleBanner()
        val campaignBanner = sectionBanner.fragments().campaignBanner()
        val splitBanner = sectionBanner.fragments().splitBanner()

        return mapBanner(saleBanner, campaignBanner, splitBanner)
    }

    /**
     * The order sets precedence: sale, then campaign, then split. For example, a section with both
     * a sale and a split variant maps only as a sale banner. Null when none of the three matches.
     */
    private fun mapBanner(saleBanner: SaleBanner?, campaignBanner: CampaignBanner?, splitBanner: SplitBanner?): Banner2? =
        when {
            saleBanner is SaleBanner.AsSaleBanner -> saleBannerMapper.mapBanner(saleBanner)
            campaignBanner is CampaignBanner.AsCampaignBanner -> mapCampaignBanner(campaignBanner)
            splitBanner is SplitBanner.AsSplitBanner -> splitBannerMapper.mapBanner(splitBanner)
            else -> null
        }

    /**
     * A non-null countdown selects CountdownCampaignBannerModel. Without one, the plain
     * CampaignBannerModel is built.
     */
    private fun mapCampaignBanner(campaignBanner: CampaignBanner.AsCampaignBanner): Banner2? {
        val countdown = campaignBanner.countdown()
        return if (countdown != null) {
            campaignBannerMapper.mapCountdownBanner(campaignBanner, countdown)
        } else {
            campaignBannerMapper.mapCampaignBanner(campaignBanner)
        }
    }
}
