package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * IntermediatePage data model
 */
@Keep
@Parcelize
data class IntermediatePage(
    val backgroundImage: String,
    val reject: Agreement,
    val description: String,
    val accept: Agreement
): Parcelable {
}
