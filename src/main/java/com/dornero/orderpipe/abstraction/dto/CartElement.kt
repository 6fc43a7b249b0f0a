package com.dornero.orderpipe.abstraction.dto

import java.util.Date

/** A row of the order pipe's lists, which gives its own view type. */
interface CartElement {
    fun getItemViewType(): Int
}

/** The view types of the order pipe's list rows. */
enum class CartViewType {
    DELIVERY_INFORMATION,
    VBI;

    fun toViewType(): Int = ordinal
}

/** When a group of products is to be delivered, in UTC. */
interface DeliveryInformation {
    val maxEstimatedDeliveryDateUtc: Date?
    val minEstimatedDeliveryDateUtc: Date?
}
