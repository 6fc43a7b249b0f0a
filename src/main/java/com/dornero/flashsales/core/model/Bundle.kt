/*
 * A parcelable bundle title that may be null. @Keep protects it from shrinking.
 */
package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Bundle(val title: String?) : Parcelable
