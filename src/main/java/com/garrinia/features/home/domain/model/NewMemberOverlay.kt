/*
 * Parcelable texts for a new-member overlay; unlike the toast model, all three strings are
 * non-null.
 */
package com.garrinia.features.home.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NewMemberOverlay(
    val title: String,
    val subtitle: String,
    val buttonTitle: String
) : Parcelable
