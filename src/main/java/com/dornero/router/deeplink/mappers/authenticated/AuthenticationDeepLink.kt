package com.dornero.router.deeplink.mappers.authenticated

import android.os.Parcel
import android.os.Parcelable
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.Scheme

/**
 * Internal deep link leading to the login page, carrying the deep link which required authentication.
 */
data class AuthenticationDeepLink(private val deepLink: DeepLink) : DeepLink {
    override val scheme: Scheme = DeepLinkScheme.Internal

    override val path: String = AuthenticationDeepLinkMapper.PATH

    /**
     * Built from the constructor argument, so equality and parcelling both depend only on
     * deepLink.
     */
    val parameter = AuthenticationDeepLinkParameter(deepLink)

    override fun describeContents() = 0

    /**
     * Only the wrapped deep link is written. Scheme, path and parameter are rebuilt by the
     * constructor in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.parameter.deepLink, flags)
    }

    private class ParcelCreator : Parcelable.Creator<AuthenticationDeepLink> {
        /**
         * The read must mirror writeToParcel: one parcelable, loaded with this class's class
         * loader.
         */
        override fun createFromParcel(parcel: Parcel) = AuthenticationDeepLink(
                deepLink = parcel.readParcelable<DeepLink>(AuthenticationDeepLink::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<AuthenticationDeepLink?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Creator which allows this Parcelable to be created from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationDeepLink> = ParcelCreator()
    }
}
