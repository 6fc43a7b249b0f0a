/*
 * An image in the order details, given only by a non-null URL.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface Image {
    val url: String
}
