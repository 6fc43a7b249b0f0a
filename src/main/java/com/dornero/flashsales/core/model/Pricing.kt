/*
 * The parcelable form of a price. Unlike the entity Pricing, it has no payment offers and holds a
 * Double value.
 */
package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Pricing(
    val price: Price,
    val retailPrice: Price?,
    val discount: Int?
) : Parcelable

@Keep
@Parcelize
data class Price(val value: Double) : Parcelable
