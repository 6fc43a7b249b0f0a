package com.dornero.vpcore.route.link.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import java.io.Serializable

/**
 * A deep link read from a Uri: scheme://path/segment/segment?query. The host is the link's path
 * and the segments after it are its pathSegments.
 *
 * @param uri The link as received.
 * @param schemeParser Turns the Uri's scheme into one of the app's schemes.
 */
class UriDeepLink(uri: Uri, schemeParser: (String) -> Scheme) : DeepLink {

    override val scheme: Scheme = schemeParser(uri.scheme.orEmpty())

    override val path: String = uri.host.orEmpty()

    val pathSegments: List<String> = uri.pathSegments

    val parameter = UriDeepLinkParameter(uri)

    override fun toString() = "UriDeepLink(${parameter.uri})"

    override fun equals(other: Any?) = other is UriDeepLink && other.parameter == parameter

    override fun hashCode() = parameter.hashCode()

    override fun describeContents() = 0

    /**
     * The scheme goes in as it is (the app's schemes are enums, so Serializable) because the parser
     * cannot be parcelled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(parameter.uri, flags)
        dest.writeSerializable(scheme as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UriDeepLink> = object : Parcelable.Creator<UriDeepLink> {
            override fun createFromParcel(parcel: Parcel): UriDeepLink {
                val uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!
                val scheme = parcel.readSerializable() as Scheme
                return UriDeepLink(uri) { scheme }
            }

            override fun newArray(size: Int): Array<UriDeepLink?> = arrayOfNulls(size)
        }
    }
}

/**
 * The parameter of a UriDeepLink: the whole Uri, query included.
 */
data class UriDeepLinkParameter(val uri: Uri) : ParcelableParameter {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UriDeepLinkParameter> = object : Parcelable.Creator<UriDeepLinkParameter> {
            override fun createFromParcel(parcel: Parcel) =
                UriDeepLinkParameter(parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<UriDeepLinkParameter?> = arrayOfNulls(size)
        }
    }
}
