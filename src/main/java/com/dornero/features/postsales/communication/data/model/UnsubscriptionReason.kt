/*
 * Describes one cancellation reason by ID and name, parcelable so it can travel in bundles.
 */
package com.dornero.features.postsales.communication.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UnsubscriptionReason(
    val id: Int,
    val name: String
) : Parcelable
