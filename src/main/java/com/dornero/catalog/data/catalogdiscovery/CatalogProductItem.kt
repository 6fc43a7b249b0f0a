package com.dornero.catalog.data.catalogdiscovery

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dornero.catalog.domain.model.Media
import com.dornero.flashsales.core.model.Picto
import com.dornero.flashsales.core.model.Pricing
import com.dornero.flashsales.core.model.SaleSourceTypeDeserializer
import com.dornero.router.features.flashsales.SaleSource
import extensions.empty

/**
 * Details of a product.
 *
 * @property id Id of the product.
 * @property name Name of the product.
 * @property brand Brand name of the product.
 * @property description Description of the product.
 * @property filters List of filters on the product.
 * @property catalogId Catalog id of the product.
 * @property picto Picto to be displayed on the product image.
 * @property pricing Pricing information of the product.
 * @property medias List of media of the product.
 * @property displayMode Display mode of the product.
 * @property saleSource Source of the sale item.
 * @property saleId Id of the sale.
 */
@Keep
data class CatalogProductItem(
    @SerializedName("id") private val _id: String?,
    val displayMode: Int,
    @SerializedName("name") private val _name: String?,
    @SerializedName("brand") private val _brand: String?,
    @SerializedName("description") private val _description: String?,
    @SerializedName("filters") private val _filters: List<String>?,
    @SerializedName("catalogId") private val _catalogId: String?,
    val picto: Picto,
    val pricing: Pricing,
    @SerializedName("medias") private val _medias: List<Media>?,
    @JsonAdapter(SaleSourceTypeDeserializer::class)
    val saleSource: SaleSource,
    @SerializedName("saleId") private val _saleId: String?
) {
    /**
     * Gson fills fields by reflection and leaves them null when a key is missing or null, so raw
     * fields stay nullable and these getters substitute empty values; callers always get non-null
     * text.
     */
    val id: String
        get() = _id ?: String.empty()

    val name: String
        get() = _name ?: String.empty()

    val brand: String
        get() = _brand ?: String.empty()

    val description: String
        get() = _description ?: String.empty()

    /**
     * A missing or null filters array reads as an empty list, so callers can iterate without null
     * checks.
     */
    val filters: List<String>
        get() = _filters ?: emptyList()

    val catalogId: String
        get() = _catalogId ?: String.empty()

    /**
     * Same rule for medias: absent means empty, never null.
     */
    val medias: List<Media>
        get() = _medias ?: emptyList()

    val saleId: String
        get() = _saleId ?: String.empty()
}
