/*
 * One labelled entry: a title with its non-null content, passed as Parcelable.
 */
package com.dornero.router.features.flashsales

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SellerInfo(
    val title: String,
    val content: String
) : Parcelable
