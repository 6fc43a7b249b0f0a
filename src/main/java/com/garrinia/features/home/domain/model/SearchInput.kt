/*
 * Parcelable search box model that carries only a nullable placeholder text.
 */
package com.garrinia.features.home.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SearchInput(val placeholder: String?) : Parcelable
