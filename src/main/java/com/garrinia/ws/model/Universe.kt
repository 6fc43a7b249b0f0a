/*
 * Holds one universe record as an immutable Parcelable value; subUniverses nests further Universe
 * values, so the data forms a tree that Parcelize writes and reads recursively.
 */
package com.garrinia.ws.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.garrinia.ws.model.MediaObject

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Universe(
    @JvmField
    val universeId: Int,
    @JvmField
    val siteId: Int,
    @JvmField
    val name: String?,
    @JvmField
    val operationId: Int,
    @JvmField
    val ambianceUrl: String?,
    @JvmField
    val previewImage: MediaObject?,
    @JvmField
    val subUniverses: List<Universe>?,
    @JvmField
    val parentUniverseId: Int,
    @JvmField
    val isViewAll: Boolean,
    @JvmField
    val alertMsg: String?,
    @JvmField
    val checkType: Int,
    @JvmField
    val logoUrl: String?
) : Parcelable
