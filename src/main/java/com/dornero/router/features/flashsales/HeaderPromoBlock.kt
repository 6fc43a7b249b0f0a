/*
 * Holds a header promotion's title and image URL as one Parcelable value for passing in a Bundle
 * or Intent.
 */
package com.dornero.router.features.flashsales

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HeaderPromoBlock(
    val title: String,
    val imageUrl: String,
) : Parcelable
