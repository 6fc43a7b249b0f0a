package com.dornero.features.orders.detailrevamp.domain.dto

/**
 * The status of an order, of one of its items or of a step of its timeline, as the post-sales API
 * names it. OrderDetailStatusDeserializer matches [apiValue] ignoring case; anything else reads as
 * [Unknown].
 */
enum class OrderDetailStatus(private val apiValue: String) {
    Validated("Validated"),
    InPreparation("InPreparation"),
    Shipped("Shipped"),
    Delivered("Delivered"),
    Cancelled("Cancelled"),
    Returned("Returned"),
    Refunded("Refunded"),
    Unknown("Unknown");

    fun apiValue(): String = apiValue
}
