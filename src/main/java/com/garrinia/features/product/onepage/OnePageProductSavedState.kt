/*
 * Parcelable state holding the product family position so it can be saved and restored.
 */
package com.garrinia.features.product.onepage

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
internal data class OnePageProductSavedState (
    val productFamilyPos: Int,
) : Parcelable
