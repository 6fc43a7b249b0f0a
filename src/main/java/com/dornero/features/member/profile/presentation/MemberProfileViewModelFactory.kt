/*
 * Creates a MemberProfileViewModel on each get, pulling all eight dependencies from their
 * providers at that moment.
 */
package com.dornero.features.member.profile.presentation

import com.dornero.features.member.profile.domain.GetMemberUseCase
import com.dornero.features.member.profile.domain.LogoutService
import com.dornero.features.member.profile.domain.PremiumStatus
import com.dornero.features.member.profile.tracking.MemberCountry
import com.dornero.features.member.profile.tracking.MemberProfileTracker
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.datasource.config.ApiConfig
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each provider matches one MemberProfileViewModel constructor parameter, in the same order, so
 * any new parameter there needs a provider here too.
 */
class MemberProfileViewModelFactory(
    private val parametersRepositoryProvider: Provider<RegistrationInfoStore>,
    private val getMemberUseCaseProvider: Provider<GetMemberUseCase>,
    private val trackerProvider: Provider<MemberProfileTracker>,
    private val memberCountryProvider: Provider<MemberCountry>,
    private val logoutServiceProvider: Provider<LogoutService>,
    private val premiumStatusProvider: Provider<PremiumStatus>,
    private val schedulersProvider: Provider<SchedulersProvider>,
    private val configurationProvider: Provider<ApiConfig>,
) : Factory<MemberProfileViewModel> {
    /**
     * Every provider's get is called again for each view model, so each view model receives
     * whatever instances the providers hand out at that time.
     */
    override fun get(): MemberProfileViewModel = MemberProfileViewModel(
        parametersRepositoryProvider.get(),
        getMemberUseCaseProvider.get(),
        trackerProvider.get(),
        memberCountryProvider.get(),
        logoutServiceProvider.get(),
        premiumStatusProvider.get(),
        schedulersProvider.get(),
        configurationProvider.get()
    )
}
