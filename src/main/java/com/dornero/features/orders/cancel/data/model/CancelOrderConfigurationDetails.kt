/*
 * Holds the cancel-order URL; @Keep protects the class from code shrinking.
 */
package com.dornero.features.orders.cancel.data.model

import androidx.annotation.Keep

@Keep
data class CancelOrderConfigurationDetails(
    val cancelOrderUrl: String
)
