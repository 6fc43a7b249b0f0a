/*
 * Bundles what a sale's catalogue opens with: the sale's id, brand alert state and origin, its
 * display name and category, an optional discount category and parent sale, and whether filters
 * apply. Every nested type is Parcelable, so the whole parameter crosses screens in one parcel.
 */
package com.dornero.router.features.flashsales

import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * Opens the catalogue of the sale [flashSaleInfo] ([sale] names it and its category); [source]
 * names the filters it opens with.
 */
@Parcelize
data class CatalogParameter(
    val flashSaleInfo: FlashSaleInfo,
    val source: ParameterSource,
    val sale: CatalogSale,
    val discountCategory: DiscountCategory? = null,
    val parentSale: FlashSaleInfo? = null
) : ParcelableParameter {
    /**
     * Read from flashSaleInfo on each access, so it always matches the sale passed in.
     */
    val saleId: String
        get() = flashSaleInfo.id
}

@Parcelize
data class FlashSaleInfo(
    val id: String,
    val brandAlertState: BrandAlertState,
    val origin: FlashSaleOrigin = FlashSaleOrigin.Mocked
) : Parcelable

@Parcelize
data class CatalogSale(val name: String, val categoryId: String?) : Parcelable

@Parcelize
data class DiscountCategory(val value: String) : Parcelable

@Parcelize
enum class BrandAlertState : Parcelable {
    Unavailable, NotSubscribed, Subscribed
}

/**
 * Filtered carries the filter ids to open with, while Unfiltered is a single instance with no
 * state.
 */
sealed class ParameterSource : Parcelable {
    @Parcelize
    data class Filtered(val filterIds: List<String>) : ParameterSource()

    @Parcelize
    data object Unfiltered : ParameterSource()
}
