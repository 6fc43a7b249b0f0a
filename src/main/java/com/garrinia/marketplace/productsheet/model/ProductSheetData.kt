/*
 * Holds the product sheet payload, which Gson fills from JSON and which can be passed through
 * Android Parcels. writeToParcel and the Parcel constructor must stay in lockstep, field for
 * field. Each nullable nested object is preceded by a 1/0 presence flag, and each list by its
 * size. Nullable lists carry the flag first and then the size. Non-null nested values such as
 * merchantMetas and dataSheetTabs are written with no flag.
 */
package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garrinia.marketplace.model.ProductOffer
import com.garrinia.marketplace.model.mkpui.WsUiBlocks

@Keep
data class ProductSheetData(
    @JvmField val id: String,
    @JvmField val productId: String,
    @JvmField val name: String,
    @JvmField val subName: String?,
    @JvmField val brandName: String,
    val merchantName: String? = null,
    @JvmField val status: Int = 0,
    @JvmField val sectorType: Int = 0,
    @SerializedName("deliveryInfos")
    @JvmField val deliveryInfo: DeliveryInfos? = null,
    @JvmField val merchantMetas: MerchantMetas,
    @SerializedName("quote")
    @JvmField val wineQuote: MktWineQuote? = null,
    @JvmField val legalMention: String? = null,
    @JvmField val legalMentionSmall: String? = null,
    @JvmField val pictures: List<ProductPicture>?,
    @JvmField val offers: List<ProductOffer>,
    @JvmField val alternatives: List<AlternativesProducts>?,
    @SerializedName("datasheetTabs")
    @JvmField val dataSheetTabs: List<DataSheetTab>,
    val viewerUrl: String? = null,
    @JvmField val brandContentUrl: String? = null,
    val brandContentCTA: String? = null,
    @JvmField val sizeGuide: SizeGuide2? = null,
    val blocks: WsUiBlocks? = null,
    @JvmField val showDiscountRate: Boolean = false) : Parcelable {

    /**
     * The reads follow writeToParcel in the same order. Strings declared non-null use !! and fail
     * if a null was read in their slot. For example, a sheet with no deliveryInfo writes 0, so
     * this constructor reads 0, yields null and leaves the DeliveryInfos bytes unread.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readString(),
        parcelIn.readString()!!,
        parcelIn.readString(),
        parcelIn.readInt(),
        parcelIn.readInt(),
        if (parcelIn.readInt() == 0) null else DeliveryInfos.CREATOR.createFromParcel(parcelIn),
        MerchantMetas.CREATOR.createFromParcel(parcelIn),
        if (parcelIn.readInt() == 0) null else MktWineQuote.CREATOR.createFromParcel(parcelIn),
        parcelIn.readString(),
        parcelIn.readString(),
        if (parcelIn.readInt() == 0) null else ArrayList<ProductPicture>().apply {
            for (i in 0 until parcelIn.readInt()) {
                add(ProductPicture.CREATOR.createFromParcel(parcelIn))
            }
        },
        ArrayList<ProductOffer>().apply {
            for (i in 0 until parcelIn.readInt()) {
                // Offers are written with writeParcelable, which records each item's class.
                // Reading them back needs a class loader, here the one that loaded
                // ProductSheetData.
                add(parcelIn.readParcelable<ProductOffer>(ProductSheetData::class.java.classLoader)!!)
            }
        },
        if (parcelIn.readInt() == 0) null else ArrayList<AlternativesProducts>().apply {
            for (i in 0 until parcelIn.readInt()) {
                add(AlternativesProducts.CREATOR.createFromParcel(parcelIn))
            }
        },
        ArrayList<DataSheetTab>().apply {
            for (i in 0 until parcelIn.readInt()) {
                add(DataSheetTab.CREATOR.createFromParcel(parcelIn))
            }
        },
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        if (parcelIn.readInt() == 0) null else SizeGuide2.CREATOR.createFromParcel(parcelIn),
        if (parcelIn.readInt() == 0) null else WsUiBlocks.CREATOR.createFromParcel(parcelIn),
        parcelIn.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(productId)
        writeString(name)
        writeString(subName)
        writeString(brandName)
        writeString(merchantName)
        writeInt(status)
        writeInt(sectorType)
        // The flag written here is what the constructor checks before calling
        // DeliveryInfos.CREATOR. Writing the flag without the object, or the object without the
        // flag, would shift every later read.
        when(deliveryInfo) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                deliveryInfo.writeToParcel(this, flags)
            }
        }
        // merchantMetas is non-null, so its fields follow directly and the reader calls
        // createFromParcel with no check.
        merchantMetas.writeToParcel(this, flags)
        when(wineQuote) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                wineQuote.writeToParcel(this, flags)
            }
        }
        writeString(legalMention)
        writeString(legalMentionSmall)
        when(pictures) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(pictures.size)
                for (picture in pictures) {
                    picture.writeToParcel(this, flags)
                }
            }
        }
        // Offers get a size but no presence flag, since the list cannot be null.
        writeInt(this@ProductSheetData.offers.size)
        for (offer in offers) {
            writeParcelable(offer, flags)
        }
        when(alternatives) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(alternatives.size)
                for (alternativesProduct in alternatives) {
                    alternativesProduct.writeToParcel(this, flags)
                }
            }
        }
        writeInt(this@ProductSheetData.dataSheetTabs.size)
        for (tab in dataSheetTabs) {
            tab.writeToParcel(this, flags)
        }
        writeString(viewerUrl)
        writeString(brandContentUrl)
        writeString(brandContentCTA)
        when(sizeGuide) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                sizeGuide.writeToParcel(this, flags)
            }
        }
        when(blocks) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                blocks.writeToParcel(this, flags)
            }
        }
        // This writes 1 when showDiscountRate is true and 0 otherwise. It is the last value in the
        // parcel.
        writeInt(showDiscountRate.takeIf { it }?.let { 1 } ?: 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSheetData> = object : Parcelable.Creator<ProductSheetData> {
            override fun createFromParcel(parcel: Parcel) = ProductSheetData(parcel)
            override fun newArray(size: Int): Array<ProductSheetData?> = arrayOfNulls(size)
        }
    }
}
