package com.dornero.features.user.engagement.gdpr.personalization.data

import com.dornero.features.user.engagement.gdpr.personalization.domain.PersonalizationConfig
import com.garrinia.manager.CountryManager
import io.reactivex.Maybe

/**
 * [PersonalizationConfig] over the personalization settings [store] keeps (whether the member enabled it, how many
 * times and when the permission sheet was last shown).
 */
class PersonalizationConfigImpl(private val store: CountryManager) : PersonalizationConfig {
    override fun observeState(): Maybe<Boolean> = Maybe.fromCallable { isEnabled() }

    override fun observeCount(): Maybe<Int> = Maybe.fromCallable { getCount() }

    override fun getCount(): Int = store.getPersonalizationCounter()

    override fun getTimestamp(): Long = store.getPersonalizationTimestamp()

    override fun setTimestamp(timestamp: Long) = store.setPersonalizationTimestamp(timestamp)

    override fun isEnabled(): Boolean = store.isPersonalizationEnabled()

    /** Records a showing of the sheet now. */
    override fun save() = setTimestamp(System.currentTimeMillis())

    /** The settings are read from the store on each call: nothing to reload. */
    override fun refresh() = Unit

    override fun reset() = store.resetPersonalization()
}
