package com.garrinia.features.product.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The advantages a product page lists, by name, and whether it shows them.
 */
@Parcelize
data class ProductAdvantagesData(
    val hasAdvantages: Boolean,
    val advantages: Map<String, String>
) : Parcelable
