/*
 * Parcelable attributes where title, content and tooltip may each be null.
 */
package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Attributes(
    val title: String?,
    val content: String?,
    val tooltip: OptionTooltip?
) : Parcelable
