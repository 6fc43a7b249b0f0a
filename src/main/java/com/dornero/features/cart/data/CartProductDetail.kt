/*
 * A Parcelable cart line item whose fields Gson fills from JSON, with a method that treats a
 * delivery as dedicated only when it has a fee.
 */
package com.dornero.features.cart.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CartProductDetail(
    @JvmField val productId: Int = 0,
    @JvmField val productFamilyId: Int = 0,
    @JvmField val quantity: Int = 0,
    @JvmField val isCrossSell: Boolean = false,
    @JvmField val alert: String? = null,
    @JvmField val designation: String? = null,
    @JvmField val pictureUrl: String? = null,
    @JvmField val name: String,
    @JvmField val maxInCart: Int = 0,
    @JvmField val viewer: String? = null,
    @SerializedName("VAT") @JvmField val vat: Float = .0f,
    @JvmField val deliveryFees: Double = .0,
    @JvmField val price: Double = .0,
    @JvmField val unitPrice: Double = .0,
    @JvmField val unitPriceTaxFree: Double = .0,
    @JvmField val retailPrice: Double = .0,
    @JvmField val isDedicatedDelivery: Boolean = false
) : Parcelable {

    // A dedicated delivery only counts when it actually carries delivery fees.
    fun isDedicatedDelivery(): Boolean = deliveryFees > .0 && isDedicatedDelivery
}
