/*
 * Source of the wallet configuration, emitted as a single value.
 */
package com.dornero.features.account.wallet

import com.dornero.features.account.WalletFeatureConfiguration
import io.reactivex.Single

interface WalletFeatureConfigurationRepository {
    fun getConfiguration(): Single<WalletFeatureConfiguration>
}
