/*
 * Bundles the seven values a product detail screen is opened with and carries them across a
 * Parcel. writeToParcel and CREATOR.createFromParcel share one fixed layout that must be read in
 * exactly the order it was written. equals, hashCode and toString all cover the same seven fields.
 */
package com.garrinia.features.product.detail

import android.os.Parcel
import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.features.product.base.model.ProductDetailData
import com.garrinia.model.ArianeInfo
import com.garrinia.ws.model.ProductFamilySearch

class ProductDetailActivityParameter(
    val productFamilyId: Int,
    val productDetailData: ProductDetailData,
    val arianeInfo: ArianeInfo?,
    val filteredFamilies: List<ProductFamilySearch>?,
    val isFromCrossSell: Boolean,
    val fromCatalog: Boolean,
    val fromPosition: Int
) : ParcelableParameter {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two parameters are equal only when all seven fields match; filteredFamilies compares by list
     * content, and two null lists count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailActivityParameter) return false
        if (productFamilyId != other.productFamilyId) return false
        if (productDetailData != other.productDetailData) return false
        if (arianeInfo != other.arianeInfo) return false
        if (filteredFamilies != other.filteredFamilies) return false
        if (isFromCrossSell != other.isFromCrossSell) return false
        if (fromCatalog != other.fromCatalog) return false
        if (fromPosition != other.fromPosition) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = productFamilyId
        // Inside with, hashCode() resolves to productDetailData's hash, not this object's; e.g.
        // productFamilyId 5 and a data hash of h give 155 + h.
        with(productDetailData) {
            hash = 31 * hash + hashCode()
        }
        hash = 31 * hash + (arianeInfo?.hashCode() ?: 0)
        hash = 31 * hash + (filteredFamilies?.hashCode() ?: 0)
        // Booleans fold in as 1 or 0, the same way they are parcelled.
        hash = 31 * hash + (if (isFromCrossSell) 1 else 0)
        hash = 31 * hash + (if (fromCatalog) 1 else 0)
        hash = 31 * hash + fromPosition
        return hash
    }

    override fun toString(): String {
        return "ProductDetailActivityParameter(productFamilyId=$productFamilyId" +
                ", productDetailData=$productDetailData" +
                ", arianeInfo=$arianeInfo" +
                ", filteredFamilies=$filteredFamilies" +
                ", isFromCrossSell=$isFromCrossSell" +
                ", fromCatalog=$fromCatalog" +
                ", fromPosition=$fromPosition" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productFamilyId)
        productDetailData.writeToParcel(dest, flags)
        // writeParcelable accepts null, so arianeInfo needs no presence flag, unlike
        // filteredFamilies below.
        dest.writeParcelable(arianeInfo, flags)

        // Null is written as a single 0; a list of two families as 1, 2, then each family's own
        // fields, so an empty list (1, 0) stays distinct from null.
        if (filteredFamilies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filteredFamilies.size)
            filteredFamilies.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isFromCrossSell) 1 else 0)
        dest.writeInt(if (fromCatalog) 1 else 0)
        dest.writeInt(fromPosition)
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailActivityParameter> {
        override fun createFromParcel(parcel: Parcel): ProductDetailActivityParameter {
            val productFamilyId = parcel.readInt()
            val productDetailData =
                ProductDetailData.CREATOR.createFromParcel(parcel)
            // This class's class loader resolves the ArianeInfo class name that writeParcelable
            // recorded.
            val arianeInfo =
                parcel.readParcelable<ArianeInfo?>(ProductDetailActivityParameter::class.java.classLoader)
            var filteredFamilies: ArrayList<ProductFamilySearch>? = null
            // Any non-zero flag means a list follows; its size is read before the loop and
            // presizes the ArrayList.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                filteredFamilies = ArrayList(size)
                for (i in 0 until size) {
                    filteredFamilies.add(ProductFamilySearch.CREATOR.createFromParcel(parcel))
                }
            }
            // These three reads must come after the list to mirror writeToParcel.
            val isFromCrossSell = parcel.readInt() != 0
            val fromCatalog = parcel.readInt() != 0
            val fromPosition = parcel.readInt()
            return ProductDetailActivityParameter(
                productFamilyId,
                productDetailData,
                arianeInfo,
                filteredFamilies,
                isFromCrossSell,
                fromCatalog,
                fromPosition
            )
        }

        override fun newArray(size: Int): Array<ProductDetailActivityParameter?> {
            return arrayOfNulls(size)
        }
    }
}
