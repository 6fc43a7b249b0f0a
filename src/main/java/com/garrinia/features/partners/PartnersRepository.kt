/*
 * Serves partner items from a local cache and falls back to the network service when the cache
 * yields nothing. getPartners first clears a stale cache, then reads the cached response or
 * fetches and saves a fresh one, and turns its partner settings into items. A successful fetch
 * also stamps the cache time, and a successful update clears the cache so the next read refetches.
 */
package com.garrinia.features.partners

import com.garrinia.features.partners.time.CachedTimeValidator
import io.reactivex.Completable
import io.reactivex.Single

class PartnersRepository(
    private val partnersSettingsService: PartnersSettingsService,
    private val partnersCache: PartnersSettingsCache,
    private val cachedTimeValidator: CachedTimeValidator,
    private val cacheModificationPreferences: PartnersCacheTimestamp
) {

    fun getPartners(): Single<List<PartnerItem>> {
        // Runs eagerly when getPartners is called, before the cache is read, so an expired
        // response is cleared and switchIfEmpty falls through to the network.
        refreshCacheIfExpired()

        return partnersCache
            .getCachedResponseObservable()
            .switchIfEmpty(fetchPartnersSettings())
            .flattenAsObservable(::extractPartnersSettings)
            .map(::toPartnerModel)
            .toList()
    }

    fun fetchPartnersSettings(): Single<PartnersSettingsResponse> {
        return partnersSettingsService
            .getPartnersSettings()
            .doOnSuccess { response ->
                partnersCache.saveResponse(response)
                // Refreshes the stored timestamp that PreferencesTimeProvider reads, restarting
                // the validator's age window.
                cacheModificationPreferences.updateCacheTimestamp()
            }
    }

    fun updatePartnersSettings(request: PartnersSettingsRequest): Completable {
        // The cache is cleared only on successful completion, so a failed update leaves the cached
        // settings in place.
        return partnersSettingsService
            .updatePartnersSettings(request)
            .doOnComplete { partnersCache.clearCache() }
    }

    fun refreshCacheIfExpired() {
        if (!cachedTimeValidator.isCacheValid()) {
            partnersCache.clearCache()
        }
    }

    private companion object {
        private fun extractPartnersSettings(response: PartnersSettingsResponse): Iterable<PartnerSettingsResult> {
            return response.data.partnersSettings
        }

        private fun toPartnerModel(partnerSettingsResult: PartnerSettingsResult): PartnerItem {
            return partnerSettingsResult.toPartner()
        }
    }
}
