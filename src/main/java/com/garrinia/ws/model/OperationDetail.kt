/*
 * Holds one sale operation's settings and moves them across Android Parcel boundaries.
 * writeToParcel flattens the fields in constructor order: booleans as 1 or 0 ints, nullable nested
 * objects and the nullable float behind a 1/0 presence int, and maps as an entry count followed by
 * their entries. CREATOR.createFromParcel reads that same sequence back and rebuilds the instance
 * through the constructor. The stream carries no field names, so both methods must change together
 * and keep the same order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OperationDetail(
    @JvmField val autoplay: Boolean = false,
    @JvmField val beginDelivery: String = "",
    @JvmField val endDelivery: String = "",
    @JvmField val flatPriceTTC: Float = 0.0f,
    @JvmField val shippingCostRelayPackage: Float? = null,
    @JvmField val shippingCostIncluded: Boolean = false,
    @JvmField val isDEEE: Boolean = false,
    @JvmField val isNewsletterSubscription: Boolean = false,
    @JvmField val isEligibleDiscountPrice: Boolean = false,
    @JvmField val showMemberDeliveryDate: Boolean = false,
    @JvmField val alertMsg: String? = null,
    @JvmField val template: Int = 0,
    @JvmField val isFilter: Boolean = false,
    @JvmField val sizeChartUrl: String = "",
    @JvmField val isNightSale: Boolean = false,
    @JvmField val msgKeys: Map<Int, String> = mutableMapOf(),
    @JvmField val newsletterTranslations: NewsletterTranslations? = null,
    @JvmField val openingTime: String? = null,
    @JvmField val specialEventType: Int = 0,
    @JvmField val isQueueStockActive: Boolean = false,
    @JvmField val isFnac: Boolean = false,
    @JvmField val saleSector: Int = 0,
    @JvmField val saleSubSector: Int = 0,
    @JvmField val mediaTemplates: Map<String, List<MediaTemplate>> = mutableMapOf(),
    @JvmField val deliveryPriceMode: Int = 0,
    @JvmField val preopeningParamsCypher: String? = null,
    @JvmField val isPreopening: Boolean = false,
    @JvmField val businessUnit: Int = 0,
) : Parcelable {
    /**
     * Only deliveryPriceMode 1 makes this true. The default 0, or any value other than 1 and 2,
     * makes both this and isDeliveryPricePackage false.
     */
    fun isDeliveryPriceTSMT(): Boolean = (deliveryPriceMode == 1)

    fun isDeliveryPricePackage(): Boolean = (deliveryPriceMode == 2)

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt((if (autoplay) 1 else 0))
        out.writeString(beginDelivery)
        out.writeString(endDelivery)
        out.writeFloat(flatPriceTTC)
        // A null value writes only the marker 0. A value such as 4.5f writes 1 and then 4.5f, and
        // the reader checks the marker before reading a float.
        if (shippingCostRelayPackage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(shippingCostRelayPackage)
        }
        out.writeInt((if (shippingCostIncluded) 1 else 0))
        out.writeInt((if (isDEEE) 1 else 0))
        out.writeInt((if (isNewsletterSubscription) 1 else 0))
        out.writeInt((if (isEligibleDiscountPrice) 1 else 0))
        out.writeInt((if (showMemberDeliveryDate) 1 else 0))
        // writeString accepts null and readString returns it, so nullable strings need no marker.
        out.writeString(alertMsg)
        out.writeInt(template)
        out.writeInt((if (isFilter) 1 else 0))
        out.writeString(sizeChartUrl)
        out.writeInt((if (isNightSale) 1 else 0))

        // The count comes first so the reader knows how many pairs to read. For example, {3:"a",
        // 7:"b"} is written as 2, 3, "a", 7, "b", in the map's iteration order.
        out.writeInt(msgKeys.size)
        msgKeys.forEach { entry ->
            out.writeInt(entry.key)
            out.writeString(entry.value)
        }

        if (newsletterTranslations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields inline, and createFromParcel hands the
            // stream to NewsletterTranslations.CREATOR at the same point.
            newsletterTranslations.writeToParcel(out, flags)
        }

        out.writeString(openingTime)
        out.writeInt(specialEventType)
        out.writeInt((if (isQueueStockActive) 1 else 0))
        out.writeInt((if (isFnac) 1 else 0))
        out.writeInt(saleSector)
        out.writeInt(saleSubSector)

        // Each key is followed by its list length and then each MediaTemplate's own parcel output.
        // An empty map writes only 0.
        out.writeInt(mediaTemplates.size)
        mediaTemplates.forEach { entry ->
            out.writeString(entry.key)
            out.writeInt(entry.value.size)
            entry.value.forEach { it.writeToParcel(out, flags) }
        }

        out.writeInt(deliveryPriceMode)
        out.writeString(preopeningParamsCypher)
        out.writeInt((if (isPreopening) 1 else 0))
        out.writeInt(businessUnit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperationDetail> = object : Parcelable.Creator<OperationDetail> {
            // This covers the two map casts at the end, which the runtime cannot check against the
            // generic types.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel): OperationDetail {
                // Every read must match the type and position of the write in writeToParcel. One
                // skipped or extra read shifts every value after it.
                val autoplay = `in`.readInt() != 0
                val beginDelivery = `in`.readString()
                val endDelivery = `in`.readString()
                val flatPriceTTC = `in`.readFloat()
                val shippingCostRelayPackage = if (`in`.readInt() == 0) null else `in`.readFloat()
                val shippingCostIncluded = `in`.readInt() != 0
                val isDEEE = `in`.readInt() != 0
                val isNewsletterSubscription = `in`.readInt() != 0
                val isEligibleDiscountPrice = `in`.readInt() != 0
                val showMemberDeliveryDate = `in`.readInt() != 0
                val alertMsg = `in`.readString()
                val template = `in`.readInt()
                val isFilter = `in`.readInt() != 0
                val sizeChartUrl = `in`.readString()
                val isNightSale = `in`.readInt() != 0

                // The values are typed nullable because readString may return null. The map is
                // only cast to Map<Int, String> when passed to the constructor.
                val msgKeysSize = `in`.readInt()
                val msgKeys = mutableMapOf<Int, String?>()
                repeat(msgKeysSize) {
                    msgKeys[`in`.readInt()] = `in`.readString()
                }

                val newsletterTranslations =
                    if (`in`.readInt() == 0) null else NewsletterTranslations.CREATOR.createFromParcel(`in`)

                val openingTime = `in`.readString()
                val specialEventType = `in`.readInt()
                val isQueueStockActive = `in`.readInt() != 0
                val isFnac = `in`.readInt() != 0
                val saleSector = `in`.readInt()
                val saleSubSector = `in`.readInt()

                val mediaTemplatesSize = `in`.readInt()
                // Keys are read with readString, so the map is declared with nullable keys and is
                // cast when passed to the constructor.
                val mediaTemplates = mutableMapOf<String?, MutableList<MediaTemplate>>()
                repeat(mediaTemplatesSize) {
                    val key = `in`.readString()
                    val size = `in`.readInt()
                    val list = mutableListOf<MediaTemplate>()
                    repeat(size) {
                        list.add(MediaTemplate.CREATOR.createFromParcel(`in`))
                    }
                    mediaTemplates[key] = list
                }

                val deliveryPriceMode = `in`.readInt()
                val preopeningParamsCypher = `in`.readString()
                val isPreopening = `in`.readInt() != 0
                val businessUnit = `in`.readInt()

                // Arguments are passed by position in constructor order. The !! on beginDelivery,
                // endDelivery and sizeChartUrl throws NullPointerException if any of these was
                // read as null.
                return OperationDetail(
                    autoplay,
                    beginDelivery!!,
                    endDelivery!!,
                    flatPriceTTC,
                    shippingCostRelayPackage,
                    shippingCostIncluded,
                    isDEEE,
                    isNewsletterSubscription,
                    isEligibleDiscountPrice,
                    showMemberDeliveryDate,
                    alertMsg,
                    template,
                    isFilter,
                    sizeChartUrl!!,
                    isNightSale,
                    msgKeys as Map<Int, String>,
                    newsletterTranslations,
                    openingTime,
                    specialEventType,
                    isQueueStockActive,
                    isFnac,
                    saleSector,
                    saleSubSector,
                    mediaTemplates as Map<String, List<MediaTemplate>>,
                    deliveryPriceMode,
                    preopeningParamsCypher,
                    isPreopening,
                    businessUnit
                )
            }

            // The framework uses this to get an array of the given size with every slot null.
            override fun newArray(size: Int): Array<OperationDetail?> = arrayOfNulls(size)
        }
    }
}
