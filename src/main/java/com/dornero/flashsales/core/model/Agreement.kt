/*
 * Parcelable pair of description and label strings, exempted from shrinking by @Keep.
 */
package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Agreement(
    val description: String,
    val label: String
) : Parcelable
