package com.garrinia.datasource.config

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The member's personalization (GDPR) choice and the state of its pop-in: enabled flag, how often and when the
 * pop-in was shown.
 */
interface PersonalizationConfig {

    fun setPersonalizationEnabled(isEnabled: Boolean)

    fun resetPersonalization()

    fun disablePersonalizationPopIn2(): Completable

    fun isPersonalizationEnabled(): Boolean

    fun getPersonalizationCounter(): Int

    fun observePersonalizationPopIn(): Single<Boolean>

    fun clearPersonalizationData()

    fun getPersonalizationTimestamp(): Long

    fun setPersonalizationTimestamp(timestamp: Long)
}
