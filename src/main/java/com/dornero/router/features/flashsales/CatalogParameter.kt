package com.dornero.router.features.flashsales

import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * Opens the catalogue of the sale [flashSaleInfo]; [source] names the filters it opens with.
 */
@Parcelize
data class CatalogParameter(
    val flashSaleInfo: FlashSaleInfo,
    val source: ParameterSource,
    val parentSale: FlashSaleInfo? = null
) : ParcelableParameter

@Parcelize
data class FlashSaleInfo(
    val id: String,
    val name: String?,
    val brandAlertState: BrandAlertState
) : Parcelable

@Parcelize
enum class BrandAlertState : Parcelable {
    Unavailable, NotSubscribed, Subscribed
}

sealed class ParameterSource : Parcelable {
    @Parcelize
    data class Filtered(val filterIds: List<String>) : ParameterSource()

    @Parcelize
    data object Unfiltered : ParameterSource()
}
