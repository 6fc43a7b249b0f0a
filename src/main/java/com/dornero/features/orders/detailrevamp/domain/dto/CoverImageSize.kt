package com.dornero.features.orders.detailrevamp.domain.dto

/**
 * The size of a sale's cover image; SizeDeserializer reads it from the upper-cased name.
 */
enum class CoverImageSize {
    S,
    M,
    L,
    XL
}
