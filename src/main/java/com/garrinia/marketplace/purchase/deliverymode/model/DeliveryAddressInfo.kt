package com.garrinia.marketplace.purchase.deliverymode.model

/** Who receives the deliveries, and which merchant of how many ([merchantIndex]) is being chosen for. */
class DeliveryAddressInfo(
    val merchantIndex: Pair<Int, Int>,
    val customerFirstName: String?,
    val customerLastName: String?,
    val customerTelephone: String?
)
