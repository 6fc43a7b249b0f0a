package com.garrinia.ui.pup

import com.garrinia.R

/** A pick-up point carrier's icon and spoken label (the checkout's pick-up row). One generic icon and label serve every carrier. */
object PickupCarrierMapper {
    fun iconResId(carrierId: String): Int = R.drawable.ic_informative_ic_delivery_date

    fun labelResId(carrierId: String?): Int = R.string.checkout_checkout_shipping_pickup_point_text

    /** The carrier's name and logo under the names the order confirmation reads. */
    fun name(carrierId: String): Int = labelResId(carrierId)

    fun logo(carrierId: String): Int = iconResId(carrierId)
}
