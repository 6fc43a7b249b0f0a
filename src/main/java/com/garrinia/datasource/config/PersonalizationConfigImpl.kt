/*
 * Implements PersonalizationConfig by passing each call straight to one of two singletons. The
 * enable flag, counter, timestamp, reset and clear calls go to CountryManager. The pop-in calls
 * return MemberDataSource's Rx Completable and Single. The class keeps no state of its own, so any
 * rule about call order lives in those objects.
 */
package com.garrinia.datasource.config

import com.garrinia.datasource.MemberDataSource
import com.garrinia.manager.CountryManager

class PersonalizationConfigImpl : PersonalizationConfig {

    override fun setPersonalizationEnabled(isEnabled: Boolean) {
        CountryManager.setPersonalizationEnabled(isEnabled)
    }

    override fun resetPersonalization() {
        CountryManager.resetPersonalization()
    }

    override fun disablePersonalizationPopIn2(): io.reactivex.Completable {
        return MemberDataSource.disablePersonalizationPopIn()
    }

    override fun isPersonalizationEnabled(): Boolean {
        return CountryManager.isPersonalizationEnabled()
    }

    override fun getPersonalizationCounter(): Int {
        return CountryManager.getPersonalizationCounter()
    }

    /**
     * Returns MemberDataSource's Single as it is, with no mapping or error handling added here.
     */
    override fun observePersonalizationPopIn(): io.reactivex.Single<Boolean> {
        return MemberDataSource.showPersonalizationPopin()
    }

    override fun clearPersonalizationData() {
        CountryManager.clearPersonalizationData()
    }

    override fun getPersonalizationTimestamp(): Long {
        return CountryManager.getPersonalizationTimestamp()
    }

    override fun setPersonalizationTimestamp(timestamp: Long) {
        CountryManager.setPersonalizationTimestamp(timestamp)
    }

}
