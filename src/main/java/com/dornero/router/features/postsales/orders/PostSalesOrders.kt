/*
 * Names the post-sales order screens and the links that open them. Each link names its screen
 * through activityName and carries an optional parameter. PostSalesOrdersRoute opens Orders with
 * its options. PostSalesOrdersHome opens OrdersHome with a null parameter and implements
 * Parcelable by hand: writeToParcel writes nothing, and CREATOR builds a fresh instance.
 */
package com.dornero.router.features.postsales.orders

import android.os.Parcel
import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

enum class PostSalesOrdersActivityName : ActivityName {
    Orders,
    OrdersHome
}

/**
 * @param filterOnCurrentOperation Whether the order list shows only the orders of the current
 * operation.
 */
@Parcelize
data class PostSalesOrdersOptions(val filterOnCurrentOperation: Boolean = false) : ParcelableParameter

/**
 * Opens the member's order list.
 */
@Parcelize
data class PostSalesOrdersRoute(override val parameter: PostSalesOrdersOptions) :
    ActivityLink<PostSalesOrdersActivityName> {
    override val activityName: PostSalesOrdersActivityName
        get() = PostSalesOrdersActivityName.Orders
}

/**
 * Opens the post-sales home. It carries nothing, so it parcels to nothing.
 */
class PostSalesOrdersHome : ActivityLink<PostSalesOrdersActivityName> {
    override val activityName: PostSalesOrdersActivityName
        get() = PostSalesOrdersActivityName.OrdersHome

    override val parameter: ParcelableParameter?
        get() = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostSalesOrdersHome> = object : Parcelable.Creator<PostSalesOrdersHome> {
            // Reads nothing from the parcel, to match writeToParcel, which writes nothing.
            override fun createFromParcel(parcel: Parcel) = PostSalesOrdersHome()

            override fun newArray(size: Int): Array<PostSalesOrdersHome?> = arrayOfNulls(size)
        }
    }
}
