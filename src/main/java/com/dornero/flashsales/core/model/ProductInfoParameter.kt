/*
 * Bundles what a flash-sale product view needs into one value: identity, pricing, images,
 * tracking, theme and optional option items. @Parcelize generates the Parcel code, so every
 * property type must itself be parcelable.
 */
package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornero.router.features.flashsales.SaleSource
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize
import theme.SaleTheme
import tracking.TrackingInfo

/**
 * isCatalogDiscoveryFlow and saleSource have no defaults and come after defaulted parameters, so
 * callers must pass them by name.
 */
@Keep
@Parcelize
data class ProductInfoParameter(
    val id: String,
    val pricing: Pricing?,
    val imageUrl: String,
    val title: String,
    val saleLogoUrl: String?,
    val trackingInfo: TrackingInfo,
    val saleId: String,
    val theme: SaleTheme,
    val optionItems: List<Item>? = null,
    val canAddToCart: Boolean = true,
    val shouldPreCheckProduct: Boolean = true,
    // Defaults to a one-page product whenever option items are present
    val isOnePageProduct: Boolean = !optionItems.isNullOrEmpty(),
    val isCatalogDiscoveryFlow: Boolean,
    val saleSource: SaleSource
) : ParcelableParameter
