// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

interface ConfirmationDeliveryGroup {
    val cartItemGroups: List<CartItemGroup>
    val deliveryAddress: Address
    val addressType: DeliveryOption.Type
}
