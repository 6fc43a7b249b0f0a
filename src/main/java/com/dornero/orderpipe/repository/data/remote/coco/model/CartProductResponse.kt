package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.abstraction.v3.Seller
import com.dornero.features.catalogdiscovery.abstraction.empty

@Keep
data class CartProductResponse(
    override val productId: String,
    override val productName: String,
    override val productFamilyId: String?,
    override val generalState: String?,
    override val seller: Seller?,
    override val campaignCode: String,
    override val campaignName: String,
    override val campaignId: String?,
    override val sectorId: String?,
    override val subsectorId: String?,
    @SerializedName("image") val nullableImage: String?,
    override val quantity: Int,
    override val retailDiscountPercentage: String?,
    override val size: String?,
    override val totalAmount: Double,
    override val totalMsrp: Double?,
    override val totalSavings: Double?,
    override val unitAmount: Double,
    override val unitMsrp: Double?,
    override val unitSavings: Double?,
    override val allowQtyChange: Boolean,
    override val allowDeletion: Boolean,
    override val allowLink: Boolean,
    override val showGiftBadge: Boolean?,
    override val showSizeLabel: Boolean?
) : CartProduct {

    /**
     * Read on every access with no backing field: a missing or null image in the JSON falls back
     * to String.empty(), so CartProduct callers always receive a non-null String.
     */
    override val image: String
        get() = nullableImage ?: String.empty()

    /**
     * Fixed at 3 for every instance; it is not a constructor property, so no JSON value can change
     * it.
     */
    override val itemViewType: Int
        get() = 3
}
