/*
 * Carries the deep link that required authentication across a Parcel as one nested Parcelable,
 * read back with this class's class loader.
 */
package com.dornero.router.deeplink.mappers.authenticated

import android.os.Parcel
import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.deeplink.DeepLink

data class AuthenticationDeepLinkParameter(val deepLink: DeepLink) : ParcelableParameter {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.deepLink, flags)
    }

    private class ParameterParcelCreator : Parcelable.Creator<AuthenticationDeepLinkParameter> {
        /**
         * Reading mirrors writeToParcel, one nested Parcelable; the !! throws if the parcel holds
         * null instead.
         */
        override fun createFromParcel(parcel: Parcel) = AuthenticationDeepLinkParameter(
                deepLink = parcel.readParcelable<DeepLink>(AuthenticationDeepLinkParameter::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<AuthenticationDeepLinkParameter?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Creator which allows this Parcelable to be created from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationDeepLinkParameter> = ParameterParcelCreator()
    }
}
