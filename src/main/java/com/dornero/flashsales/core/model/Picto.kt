/*
 * A parcelable picture URL that is nullable, unlike the entity Picto.
 */
package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Picto(val url: String?) : Parcelable
