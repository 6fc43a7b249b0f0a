/*
 * Maps the banners of a carousel category module to CategoryBannerModel. Banners whose category
 * fragment is not the AsCategoryBanner variant are dropped, and the rest keep their input order.
 */
package com.garrinia.features.home.remote.mapper.banner

import com.garrinia.features.home.domain.model.CategoryBannerModel
import com.garrinia.features.home.remote.mapper.RedirectMapper
import com.garrinia.navigation.fragment.CarouselCategoryModule
import com.garrinia.navigation.fragment.CategoryBanner
import javax.inject.Inject

internal class CategoryBannerMapper @Inject constructor(
    private val redirectMapper: RedirectMapper
) {
    fun mapBanners(banners: List<CarouselCategoryModule.Banner>): List<CategoryBannerModel> =
        banners.mapNotNull { mapBanner(it.fragments().categoryBanner()) }

    /**
     * Returns null for a null fragment or any other variant, so that mapBanners' mapNotNull
     * filters it out. The id defaults to -1 and the text fields to "". The redirect goes through
     * RedirectMapper.
     */
    private fun mapBanner(categoryBanner: CategoryBanner?): CategoryBannerModel? =
        if (categoryBanner is CategoryBanner.AsCategoryBanner) {
            CategoryBannerModel(
                id = categoryBanner.id()?.toLong() ?: -1,
                label = categoryBanner.category()?.name().orEmpty(),
                subTitle = categoryBanner.subtitle().orEmpty(),
                buttonLabel = categoryBanner.buttonText().orEmpty(),
                redirect = redirectMapper.mapFragment(categoryBanner.redirect()?.fragments()?.redirectFragment())
            )
        } else {
            null
        }
}
