package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Item data model
 */
@Keep
@Parcelize
data class Item(
    val pricing: Pricing?,
    val name: String?,
    val id: String,
    val stockLabel: String?,
    val options: List<Option>,
    val environmentProperties: EnvironmentProperties?
): Parcelable {
}
