package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * POJO for [Modal] definition with a title, a link and a back label.
 */
@Keep
@Parcelize
data class Modal(
    val title: String?,
    val link: String?,
    val backLabel: String?
) : Parcelable
