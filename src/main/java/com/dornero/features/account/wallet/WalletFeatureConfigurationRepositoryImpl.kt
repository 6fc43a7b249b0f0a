/*
 * Serves the wallet feature configuration from a member-scoped cache under one fixed key. The
 * remote service is called only when that key holds no entry, and each successful response is
 * stored for later calls.
 */
package com.dornero.features.account.wallet

import com.dornero.features.account.PostsalesConfigRetrofitService
import com.dornero.features.account.WalletFeatureConfiguration
import com.garrinia.member.cache.MemberScopeCache
import io.reactivex.Single

class WalletFeatureConfigurationRepositoryImpl(
        private val cache: MemberScopeCache,
        private val postsalesConfigRetrofitService: PostsalesConfigRetrofitService
) : WalletFeatureConfigurationRepository {

    /**
     * The lock covers only the cache lookup and the building of the Single. The remote request
     * itself runs later, once a subscriber subscribes.
     */
    @Synchronized
    override fun getConfiguration(): Single<WalletFeatureConfiguration> {
        val configuration: WalletFeatureConfiguration? = cache[FEATURE_CONFIGURATION_WALLET_CACHE_KEY]
        return if (configuration == null) {
            // On a miss, the response is cached only on success. An error leaves the key empty, so
            // the next call asks the service again.
            postsalesConfigRetrofitService.getWalletFeatureConfiguration()
                    .doOnSuccess(::cacheConfiguration)
        } else {
            Single.just(configuration)
        }
    }

    private fun cacheConfiguration(configuration: WalletFeatureConfiguration) {
        saveConfiguration(configuration)
    }

    fun saveConfiguration(configuration: WalletFeatureConfiguration) {
        cache.put(FEATURE_CONFIGURATION_WALLET_CACHE_KEY, configuration)
    }

    companion object {
        private const val FEATURE_CONFIGURATION_WALLET_CACHE_KEY = "FEATURE_CONFIGURATION_WALLET_CACHE_KEY"
    }
}
