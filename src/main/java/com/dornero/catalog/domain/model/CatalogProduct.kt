/*
 * Holds one catalog product with its media, texts, pricing, sale links and attributes. Most fields
 * are nullable; id, catalogId, saleId and saleSource are required, and Gson reads saleSource
 * through SaleSourceTypeDeserializer.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.flashsales.core.model.Attributes
import com.dornero.flashsales.core.model.Bundle
import com.dornero.flashsales.core.model.Picto
import com.dornero.flashsales.core.model.Pricing
import com.dornero.flashsales.core.model.SaleSourceTypeDeserializer
import com.dornero.router.features.flashsales.SaleSource

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, so their names
 * still match the keys Gson reads.
 */
@Keep
data class CatalogProduct(
    val medias: List<Media>?,
    val catalogId: String,
    val name: String?,
    val subName: String?,
    val description: String?,
    val filters: List<String>?,
    val id: String,
    val brand: String?,
    val pricing: Pricing?,
    val picto: Picto?,
    val displayMode: Int?,
    @JsonAdapter(SaleSourceTypeDeserializer::class)
    val saleSource: SaleSource,
    val saleId: String,
    val attributes: List<Attributes>?,
    val subItemsBlock: Bundle?,
    val adId: String?,
)
