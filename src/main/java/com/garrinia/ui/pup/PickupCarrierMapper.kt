package com.garrinia.ui.pup

import com.garrinia.R

/** A pick-up point carrier's icon and spoken label (the checkout's pick-up row). One generic icon and label serve every carrier. */
object PickupCarrierMapper {
    fun iconResId(carrierId: String): Int = R.drawable.ic_informative_ic_delivery_date

    fun labelResId(carrierId: String?): Int = R.string.checkout_checkout_shipping_pickup_point_text
}
