/*
 * Builds a new GetMemberUseCase on each get. The repository and schedulers are requested from
 * their providers at that call, not when the factory is created.
 */
package com.dornero.features.member.profile.domain

import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.datasource.MemberRepository
import dagger.internal.Factory
import javax.inject.Provider

class GetMemberUseCaseFactory(
    private val memberRepositoryProvider: Provider<MemberRepository>,
    private val schedulersProvider: Provider<SchedulersProvider>,
) : Factory<GetMemberUseCase> {
    override fun get(): GetMemberUseCase = GetMemberUseCase(memberRepositoryProvider.get(), schedulersProvider.get())
}
