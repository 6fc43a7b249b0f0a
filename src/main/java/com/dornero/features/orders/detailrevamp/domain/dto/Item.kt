/*
 * Read-only contract for one ordered product with names, image, quantity, price, sale and optional
 * status.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface Item {
    val shortName: String
    val fullName: String
    val image: Image
    val quantity: Int
    val price: Double
    val sale: Sale
    val status: ReturnedItemStatus?
}
