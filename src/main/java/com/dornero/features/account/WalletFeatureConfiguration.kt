package com.dornero.features.account

import androidx.annotation.Keep

/**
 * Whether the member's wallet (saved payment methods) is offered.
 */
@Keep
data class WalletFeatureConfiguration(val enabled: Boolean)
