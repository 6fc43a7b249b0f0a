/*
 * Enumerates four delivery modes as a Parcelable enum, so a single value can be written directly
 * into a Bundle.
 */
package com.dornero.router.features.flashsales

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class DeliveryType : Parcelable {
    CLASSIC, PRE_RECEPTION, DIRECT, DROP_SHIPPING
}
