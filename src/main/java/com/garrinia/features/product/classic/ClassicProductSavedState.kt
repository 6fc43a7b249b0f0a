/*
 * Parcelable state holding two positions, model and quantity, so they can be saved and restored.
 */
package com.garrinia.features.product.classic

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
internal data class ClassicProductSavedState(
    val modelPos: Int,
    val quantityPos: Int,
) : Parcelable
