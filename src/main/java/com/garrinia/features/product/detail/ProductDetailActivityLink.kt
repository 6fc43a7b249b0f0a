/*
 * Carries a product detail request as an authenticated activity link whose route is always
 * ProductDetail. Only the wrapped parameter travels through a Parcel, and CREATOR reads it back
 * and rewraps it, so both methods must stay in step with the parameter's own format.
 */
package com.garrinia.features.product.detail

import android.os.Parcel
import android.os.Parcelable
import com.dornero.router.activitylink.AuthenticatedActivityLink

class ProductDetailActivityLink(override val parameter: ProductDetailActivityParameter) :
    AuthenticatedActivityLink<ProductDetailRoute> {

    override val activityName: ProductDetailRoute = ProductDetailRoute.ProductDetail

    /**
     * Delegates entirely, so the link adds no bytes of its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        parameter.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailActivityLink> {
        override fun createFromParcel(parcel: Parcel): ProductDetailActivityLink {
            val nestedParcelable =
                ProductDetailActivityParameter.CREATOR.createFromParcel(parcel)
            return ProductDetailActivityLink(
                nestedParcelable
            )
        }

        override fun newArray(size: Int): Array<ProductDetailActivityLink?> {
            return arrayOfNulls(size)
        }
    }
}
