/*
 * Bundles a non-null label, a sale theme and payment entries into one parcelable parameter.
 */
package com.dornero.flashsales.core.model

import androidx.annotation.Keep
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize
import theme.SaleTheme

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Parcelize
data class MultiPaymentInfo(val label: String, val theme: SaleTheme, val payments: List<PaymentInfo>) : ParcelableParameter
