/*
 * Maps one-day module sale banners to ProductListBanner. mapBanner fills a BannerBase plus
 * sale-specific fields, and uses two helpers for the variant-typed media URLs and formatDate for
 * the dates. The injected DateFormat is a single shared instance, so every formatting call is
 * serialised through a lock on this mapper. SectionBannerMapper also calls mapBanner for sections
 * that hold a sale banner.
 */
package com.garrinia.features.home.remote.mapper.banner

import com.garrinia.features.home.domain.model.BannerBase
import com.garrinia.features.home.domain.model.ProductListBanner
import com.garrinia.navigation.fragment.OneDayModule
import com.garrinia.navigation.fragment.SaleBanner
import timber.log.Timber
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

internal class SaleBannerMapper @Inject constructor(
    private val dateFormatter: DateFormat
) {
    /**
     * Banners whose fragment is not an AsSaleBanner are skipped.
     */
    fun mapBanners(banners: List<OneDayModule.Banner>): List<ProductListBanner> =
        banners.mapNotNull { banner ->
            (banner.fragments().saleBanner() as? SaleBanner.AsSaleBanner)?.let { mapBanner(it) }
        }

    /**
     * As in the campaign mapper, position comes from priority. Missing numbers default to -1 for
     * id and position and to 0 for categoryId, nbProducts, imagePosition and imageProducts.
     * Missing booleans default to false and missing strings to "". imageUrl stays nullable.
     * mediaUrls is read three times; only one of desktop or mobile can be non-empty for a given
     * variant.
     */
    fun mapBanner(saleBanner: SaleBanner.AsSaleBanner): ProductListBanner {
        return ProductListBanner(
            base = BannerBase(
                id = saleBanner.id()?.toLong() ?: -1,
                categoryLabel = saleBanner.category()?.fragments()?.bannerCategory()?.name().orEmpty(),
                categoryId = saleBanner.category()?.fragments()?.bannerCategory()?.rank()?.toInt() ?: 0,
                title = saleBanner.title().orEmpty(),
                subTitle = saleBanner.subtitle().orEmpty(),
                buttonLabel = saleBanner.buttonText().orEmpty(),
                productsIds = saleBanner.products()?.ids().orEmpty(),
                position = saleBanner.priority()?.toInt() ?: -1
            ),
            startDate = formatDate(saleBanner.beginDate()),
            endDate = formatDate(saleBanner.endDate()),
            campaignLabel = saleBanner.label().orEmpty(),
            isDefaultBanner = saleBanner.isDefault() ?: false,
            hasToAlignBottom = saleBanner.alignBottom() ?: false,
            imageUrl = saleBanner.imageUrl(),
            maleBrands = saleBanner.maleBrands().orEmpty(),
            nbProducts = saleBanner.nbProducts()?.toInt() ?: 0,
            hasSpecificsDates = saleBanner.hasSpecificDates() ?: false,
            displayedDate = saleBanner.displayedDate().orEmpty(),
            imageUrlDesktop = extractDesktopUrl(saleBanner.mediaUrls()),
            imageUrlMobile = extractMobileUrl(saleBanner.mediaUrls()),
            imageUrlSocial = saleBanner.mediaUrls()?.socialUrl().orEmpty(),
            imagePosition = saleBanner.imagePosition()?.toInt() ?: 0,
            imageProducts = saleBanner.imageProducts()?.toInt() ?: 0
        )
    }

    /**
     * Gives a non-empty URL only when the media object is the desktop variant. Otherwise,
     * including when it is null, the result is "".
     */
    private fun extractDesktopUrl(mediaUrls: SaleBanner.MediaUrls?): String =
        (mediaUrls as? SaleBanner.AsDesktopMediaUrls)?.url().orEmpty()

    /**
     * Gives a non-empty URL only for the mobile variant. Otherwise the result is "".
     */
    private fun extractMobileUrl(mediaUrls: SaleBanner.MediaUrls?): String =
        (mediaUrls as? SaleBanner.AsMobileMediaUrls)?.url().orEmpty()

    /**
     * java.text.DateFormat is not thread-safe, and the instance is shared. The lock is on this
     * mapper, so concurrent mapBanner calls format their dates one at a time.
     */
    @Synchronized
    private fun formatDate(date: Date?): String =
        date?.let {
            // A null date, or an ArrayIndexOutOfBoundsException during formatting, yields "". The
            // exception case is also logged with the date's toString. Any other exception
            // propagates to the caller.
            try {
                dateFormatter.format(it)
            } catch (e: ArrayIndexOutOfBoundsException) {
                Timber.e(e, date.toString())
                null
            }
        }.orEmpty()
}
