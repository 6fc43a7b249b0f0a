/*
 * Read-only cover image contract whose size and URL may both be null.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

import com.dornero.features.orders.detailrevamp.domain.dto.CoverImageSize

interface CoverImage {
    val size: CoverImageSize?
    val url: String?
}
