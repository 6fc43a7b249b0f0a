package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Media data model
 */
@Keep
@Parcelize
data class Media(
    val type: Int,
    val url: String,
    val thumb: String?,
    val zoomable: Boolean?
): Parcelable {
}
