/*
 * Describes one catalog inside a CatalogTree, with optional media URLs and SubCatalogsItem
 * children; share alone is a var and may be reassigned.
 */
package com.dornero.flashsales.home.domain.model

import androidx.annotation.Keep
import com.dornero.flashsales.core.model.Share

@Keep
data class CatalogsItem(
    val logoPictureUrl: String?,
    val name: String,
    val topPictureUrl: String?,
    val id: String,
    val bottomPictureUrl: String?,
    val subCatalogs: List<SubCatalogsItem>?,
    val topVideoUrl: String?,
    val showViewAll: Boolean,
    var share: Share?,
)
