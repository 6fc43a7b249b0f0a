/*
 * Holds one product's full detail record as parsed from JSON with Gson, with prices, media,
 * variations, seller, delivery and related offers nested in their own model types. Only the media
 * list, catalog id, selection, name, id and sale source are typed non-null, and every other part
 * may be absent.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.router.features.flashsales.SaleSource

@Keep
data class ProductDetails(
    val otherProducts: List<Product>?,
    val variations: List<Variations>?,
    val taxes: List<Tax>?,
    val description: String?,
    val filters: List<String>?,
    val displayMode: Int?,
    val sizeGuide: SizeGuide?,
    val medias: List<Media>,
    val quote: Quote?,
    val catalogId: String,
    val selection: Selection,
    val name: String,
    val htmlDatasheet: String?,
    val datasheet: DataSheet?,
    val crossSell: CrossSell?,
    val id: String,
    val brand: String?,
    val pricing: Pricing?,
    val properties: List<Property>?,
    val picto: Picto?,
    val seller: Seller?,
    val environmentProperties: EnvironmentProperties?,
    val share: Share?,
    val agec: Agec?,
    val header: Header?,
    val promotionSection: Promotion?,
    val message: Message?,
    val bundles: List<Bundle>?,
    @JsonAdapter(SaleSourceTypeDeserializer::class) val saleSource: SaleSource,
    val deliveryInfo: DeliveryInfo?,
    val attributes: List<Attributes>?,
    val subItemsBlock: Bundle?,
)
