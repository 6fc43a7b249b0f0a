/*
 * Holds the data model for one flash sale, which Gson fills from JSON and Parcelize lets move
 * between Android components in a Parcel. Gson maps most properties by reflection, but theme and
 * source go through the deserializers named in their JsonAdapter annotations.
 */
package com.dornero.flashsales.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.router.features.flashsales.SaleSource
import com.dornero.router.features.flashsales.DorneroThemeTypeDeserializer
import kotlinx.parcelize.Parcelize
import theme.SaleTheme

/**
 * Keep stops code shrinking from removing or renaming these members, which Gson's name-based
 * mapping needs. Parcelize writes every constructor property, so any field added here must be a
 * type a Parcel can hold.
 */
@Keep
@Parcelize
public data class Sales(
    public val template: Int,
    public val sectorId: Int?,
    public val deliveryInfo: DeliveryInfo?,
    public val seller: Seller?,
    public val code: String?,
    public val brands: List<String>?,
    public val brandIds: Map<String, String>?,
    public val endDate: String?,
    public val description: String?,
    public val isActive: Boolean,
    public val beginDate: String?,
    public val isDeliveryPassEligible: Boolean?,
    public val name: String?,
    public val siteId: Int,
    public val businessUnit: Int,
    public val isPreopening: Boolean?,
    public val vbiType: Int?,
    public val isNewFilter: Boolean?,
    public val id: String,
    public val subSectorId: Int?,
    public val isBrandAlert: Boolean,
    public val premium: Premium?,
    public val intermediatePage: IntermediatePage?,
    public val guidedTour: Boolean,
    public val share: Share?,
    public val headerBlock: HeaderBlock?,
    public val settings: Settings?,
    @JsonAdapter(DorneroThemeTypeDeserializer::class)
    public val theme: SaleTheme,
    @JsonAdapter(SaleSourceTypeDeserializer::class)
    public val source: SaleSource,
) : Parcelable
