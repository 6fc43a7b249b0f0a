/*
 * Builds a new MemberCountry on each get(), around the LocaleManager its provider gives then.
 */
package com.dornero.features.member.profile.tracking

import com.garrinia.locale.LocaleManager
import dagger.internal.Factory
import javax.inject.Provider

class MemberCountryFactory(private val countryProvider: Provider<LocaleManager>) : Factory<MemberCountry> {
    override fun get(): MemberCountry = MemberCountry(countryProvider.get())
}
