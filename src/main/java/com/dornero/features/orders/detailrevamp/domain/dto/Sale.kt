package com.dornero.features.orders.detailrevamp.domain.dto

/**
 * The sale an order or an item was bought in. images may be null.
 */
interface Sale {
    val code: String
    val name: String
    val images: List<CoverImage>?
}
