package com.garrinia.marketplace.purchase.deliverymode.model

import com.garrinia.ws.model.BaseAddress
import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.model.PickupPoint

/** The address a shipping option delivers to: the member's home, or a pick-up point ([carrierPickupPointId]). */
class ShippingOptionAddress(
    val addressName: String?,
    val firstName: String?,
    val lastName: String?,
    val company: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val zipCode: String?,
    val city: String?,
    val phone: String?,
    val carrierPickupPointId: String?,
    val floor: Int?,
    val digicode: String?
) {
    /** A pick-up point's address, for the member named [firstName] [lastName] reached at [phone]. */
    constructor(pickupPoint: PickupPoint, phone: String, firstName: String?, lastName: String?) : this(
        pickupPoint.pointOfInterest, firstName, lastName, pickupPoint.companyName, pickupPoint.address1,
        pickupPoint.address2, pickupPoint.address3, pickupPoint.zipCode, pickupPoint.city, phone, pickupPoint.id,
        null, null
    )
}

/** The home address as a shipping option's address. */
fun BaseAddress?.toShippingOptionAddress(): ShippingOptionAddress? = this?.let {
    ShippingOptionAddress((it as? MemberAddress)?.addressName, it.firstName, it.lastName, it.companyName,
        it.address1, it.address2, it.address3, it.zipCode, it.city, it.telephone, null, it.floor, it.digicode)
}
