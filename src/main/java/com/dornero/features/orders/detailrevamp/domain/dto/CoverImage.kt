package com.dornero.features.orders.detailrevamp.domain.dto

import ordercommon.CoverImageSize

/**
 * Both size and URL are nullable; check each before using an image.
 */
internal interface CoverImage {
    val size: CoverImageSize?
    val url: String?
}
