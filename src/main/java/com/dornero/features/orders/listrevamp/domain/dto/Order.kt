/*
 * The fields the order list reads for each order.
 */
package com.dornero.features.orders.listrevamp.domain.dto

/**
 * An order of the member's order list.
 */
interface Order {
    val brandLogo: String?
    val cover: Cover?
    val creationDate: String?
    val details: Details
    /**
     * The list keys its rows by id, while the help action and the row's test tag use orderId.
     */
    val id: String
    val past: Boolean
    val soldBy: String
    val status: Status
    val statusDetails: StatusDetails?
    val title: String?
    val totalAmount: Double
    val type: String
    val saleId: String?
    val orderId: String
    val isDetailsRevampEnabled: Boolean
}
