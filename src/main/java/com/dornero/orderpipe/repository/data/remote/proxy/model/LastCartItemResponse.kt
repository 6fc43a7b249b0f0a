/*
 * Holds one cart line as Gson reads it from the proxy response and exposes it through both the
 * LastCartItem and CartProduct interfaces. Every constructor parameter has a default, so keys
 * missing from the JSON keep those defaults, while the getters below adapt or fix the interface
 * members the payload lacks.
 */
package com.dornero.orderpipe.repository.data.remote.proxy.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.proxy.LastCartItem
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.abstraction.v3.Seller

@Keep
data class LastCartItemResponse(
    @SerializedName("size")
    override val size: String = "",
    @SerializedName("quantity")
    override val quantity: Int = 0,
    @SerializedName("image")
    val _image: String? = "",
    @SerializedName("retail_discount_percentage")
    override val retailDiscountPercentage: String? = null,
    @SerializedName("product_id")
    override val productId: String = "",
    @SerializedName("item_name")
    override val productName: String = "",
    @SerializedName("unit_amount")
    override val unitAmount: Double = 0.0,
    @SerializedName("unit_amount_base")
    val unitAmountBase: Double = 0.0,
    @SerializedName("campaign_name")
    override val campaignName: String = "",
    @SerializedName("total_amount")
    override val totalAmount: Double = 0.0,
    @SerializedName("total_savings")
    override val totalSavings: Double = 0.0,
    @SerializedName("unit_savings")
    override val unitSavings: Double = 0.0,
    @SerializedName("unit_MSRP")
    override val unitMsrp: Double = 0.0,
    @SerializedName("total_MSRP")
    override val totalMsrp: Double = 0.0,
    @SerializedName("campaign_code")
    override val campaignCode: String = "",
    @SerializedName("campaign_id")
    override val campaignId: String = "",
    @SerializedName("product_family_id")
    val _productFamilyId: Int = 0,
    @SerializedName("quantity_increment")
    val quantityIncrement: Int = 0,
    override val allowLink: Boolean = false,
    override val showGiftBadge: Boolean? = null,
    override val showSizeLabel: Boolean? = null,
) : LastCartItem, CartProduct {

    // A JSON null image becomes an empty string, so callers never receive null here.
    override val image: String
        get() = _image ?: ""

    // Converted from Int, so an absent key yields "0" rather than null.
    override val productFamilyId: String?
        get() = _productFamilyId.toString()

    // The payload carries no state, sector, subsector or seller, so these always report null.
    override val generalState: String?
        get() = null

    override val sectorId: String?
        get() = null

    override val subsectorId: String?
        get() = null

    override val seller: Seller?
        get() = null

    // Deleting the item and changing its quantity are always disabled.
    override val allowDeletion: Boolean
        get() = false

    override val allowQtyChange: Boolean
        get() = false

    override val itemViewType: Int
        get() = 3

}
