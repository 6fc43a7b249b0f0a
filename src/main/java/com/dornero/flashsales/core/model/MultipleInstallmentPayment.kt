package com.dornero.flashsales.core.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * POJO for [MultipleInstallmentPayment] definition that holds a named installment value.
 */
@Keep
@Parcelize
data class MultipleInstallmentPayment(val name: String, val value: String) : Parcelable
