/*
 * Builds a new MemberInfoProvider on each get. The LocaleManager comes from countryProvider, and
 * both dependencies are requested at that call.
 */
package com.dornero.features.member.profile.domain

import com.garrinia.datasource.MemberRepository
import com.garrinia.locale.LocaleManager
import dagger.internal.Factory
import javax.inject.Provider

class MemberInfoProviderFactory(
    private val memberRepositoryProvider: Provider<MemberRepository>,
    private val countryProvider: Provider<LocaleManager>,
) : Factory<MemberInfoProvider> {
    override fun get(): MemberInfoProvider = MemberInfoProvider(memberRepositoryProvider.get(), countryProvider.get())
}
