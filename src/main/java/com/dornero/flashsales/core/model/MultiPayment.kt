package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * POJO for [MultiPayment] definition that holds a label and its list of payments.
 */
@Keep
@Parcelize
data class MultiPayment(val label: String?, val payments: List<Payment>?) : Parcelable
