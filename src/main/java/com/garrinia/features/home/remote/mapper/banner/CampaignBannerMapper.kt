/*
 * Builds the two campaign banner models from the same AsCampaignBanner fragment. mapBase fills the
 * shared BannerBase fields, and both public methods map the redirect through RedirectMapper. They
 * differ only in their extra fields: a campaign label for the plain model, and the countdown text
 * and dates for the countdown model. SectionBannerMapper chooses between the two methods by
 * whether the banner has a countdown.
 */
package com.garrinia.features.home.remote.mapper.banner

import com.garrinia.features.home.domain.model.BannerBase
import com.garrinia.features.home.domain.model.CampaignBannerModel
import com.garrinia.features.home.domain.model.CountdownCampaignBannerModel
import com.garrinia.features.home.remote.mapper.RedirectMapper
import com.garrinia.navigation.fragment.CampaignBanner
import javax.inject.Inject

internal class CampaignBannerMapper @Inject constructor(
    private val redirectMapper: RedirectMapper
) {
    /**
     * Missing values get defaults: id -1, categoryLabel "", categoryId 0 and position -1. The
     * position is taken from the fragment's priority, not from a position field. For example, a
     * banner with priority 3 and no category gets position 3, categoryId 0 and an empty label.
     */
    private fun mapBase(campaignBanner: CampaignBanner.AsCampaignBanner) =
        BannerBase(
            id = campaignBanner.id()?.toLong() ?: -1,
            categoryLabel = campaignBanner.category()?.fragments()?.bannerCategory()?.name() ?: "",
            categoryId = campaignBanner.category()?.fragments()?.bannerCategory()?.rank()?.toInt() ?: 0,
            title = campaignBanner.title().orEmpty(),
            subTitle = campaignBanner.subtitle().orEmpty(),
            buttonLabel = campaignBanner.buttonText().orEmpty(),
            productsIds = campaignBanner.products()?.ids().orEmpty(),
            position = campaignBanner.priority()?.toInt() ?: -1
        )

    /**
     * The campaign label defaults to an empty string when it is absent.
     */
    fun mapCampaignBanner(campaignBanner: CampaignBanner.AsCampaignBanner): CampaignBannerModel =
        CampaignBannerModel(
            base = mapBase(campaignBanner),
            redirect = redirectMapper.mapFragment(campaignBanner.redirect()?.fragments()?.redirectFragment()),
            campaignLabel = campaignBanner.label().orEmpty()
        )

    /**
     * The countdown text and dates are passed through unchanged, with no defaults. The caller
     * supplies the countdown separately and must have checked that it is non-null.
     */
    fun mapCountdownBanner(
        campaignBanner: CampaignBanner.AsCampaignBanner,
        countdown: CampaignBanner.CountDown
    ): CountdownCampaignBannerModel =
        CountdownCampaignBannerModel(
            base = mapBase(campaignBanner),
            redirect = redirectMapper.mapFragment(campaignBanner.redirect()?.fragments()?.redirectFragment()),
            countdownTitle = countdown.text(),
            startDate = countdown.beginDate(),
            endDate = countdown.endDate()
        )
}
