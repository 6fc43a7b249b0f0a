/*
 * Bundles a title, description and content URL into one Parcelable value so it can travel in a
 * Bundle or Intent.
 */
package com.dornero.router.features.flashsales

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AgecInfo(
    val title: String,
    val description: String,
    val contentUrl: String,
) : Parcelable
