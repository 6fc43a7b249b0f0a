/*
 * Describes a sub-catalog entry: required name and id, optional preview picture and share.
 */
package com.dornero.flashsales.home.domain.model

import androidx.annotation.Keep
import com.dornero.flashsales.core.model.Share

@Keep
data class SubCatalogsItem(
    val previewPictureUrl: String?,
    val name: String,
    val id: String,
    val share: Share?,
)
