/*
 * Holds the root of a catalog hierarchy: optional logo, pictures, video and seller, optional
 * CatalogsItem list, required mainId and view-all flag.
 */
package com.dornero.flashsales.home.domain.model

import androidx.annotation.Keep
import com.dornero.flashsales.core.model.Seller

@Keep
data class CatalogTree(
    val logoPictureUrl: String?,
    val catalogs: List<CatalogsItem>?,
    val topPictureUrl: String?,
    val bottomPictureUrl: String?,
    val mainId: String,
    val topVideoUrl: String?,
    val showViewAll: Boolean,
    val seller: Seller?,
)
