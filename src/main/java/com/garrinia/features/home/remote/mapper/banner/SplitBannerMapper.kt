/*
 * Maps a split banner into a SplitBannerModel whose left and right sides each carry their own
 * redirect, resolved separately through RedirectMapper. Both sides share one image URL and one
 * BannerBase.
 */
package com.garrinia.features.home.remote.mapper.banner

import com.garrinia.features.home.domain.model.BannerBase
import com.garrinia.features.home.domain.model.SplitBannerModel
import com.garrinia.features.home.remote.mapper.RedirectMapper
import com.garrinia.navigation.fragment.SplitBanner
import javax.inject.Inject

internal class SplitBannerMapper @Inject constructor(
    private val redirectMapper: RedirectMapper
) {
    /**
     * Unlike the other banner mappers, id and position are used without null defaults. categoryId
     * is fixed at 0, productsIds is empty and the title comes from the label. The left and right
     * fragments are read without null checks, so both must be present.
     */
    fun mapBanner(banner: SplitBanner.AsSplitBanner): SplitBannerModel =
        SplitBannerModel(
            base = BannerBase(
                id = banner.id().toLong(),
                categoryLabel = banner.category()?.name().orEmpty(),
                categoryId = 0,
                title = banner.label().orEmpty(),
                subTitle = banner.subtitle().orEmpty(),
                buttonLabel = banner.buttonText().orEmpty(),
                productsIds = listOf(),
                position = banner.position()
            ),
            leftSide = SplitBannerModel.Side(
                redirectMapper.mapFragment(
                    banner.leftSide().fragments().linkFragment().redirectFragment()
                ),
            ),
            rightSide = SplitBannerModel.Side(
                redirectMapper.mapFragment(
                    banner.rightSide().fragments().linkFragment().redirectFragment()
                )
            ),
            imageUrl = banner.imageUrl().orEmpty()
        )
}
