/*
 * Parcelable multi-line extra text entry with nullable text, clickable text and URL; Gson reads
 * clickableText from the JSON "title" field.
 */
package com.dornero.features.postsales.help.contactform.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ExtraTextMultiLines(
    val text: String?,
    @SerializedName("title")
    val clickableText: String?,
    val url: String?
) : Parcelable
