package com.dornero.features.orders.detailrevamp.domain.dto

interface Seller {
    val name: String
    val type: SellerType

    /**
     * SellerDeserializer matches the enum name exactly; anything else is an External seller.
     */
    enum class SellerType {
        Internal,
        External
    }
}
