package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The texts of a sale's newsletter subscription, by key, as the sale's detail sends them (Gson reads the JSON
 * object into the map). OperationDetail parcels it inline.
 */
@Keep
class NewsletterTranslations : HashMap<String, String>(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The count first, then each key and text.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(size)
        forEach { (key, text) ->
            out.writeString(key)
            out.writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsletterTranslations> = object : Parcelable.Creator<NewsletterTranslations> {
            override fun createFromParcel(`in`: Parcel): NewsletterTranslations =
                NewsletterTranslations().apply {
                    repeat(`in`.readInt()) {
                        put(`in`.readString()!!, `in`.readString()!!)
                    }
                }

            override fun newArray(size: Int): Array<NewsletterTranslations?> = arrayOfNulls(size)
        }
    }
}
