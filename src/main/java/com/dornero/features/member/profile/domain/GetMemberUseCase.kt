package com.dornero.features.member.profile.domain

import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.datasource.MemberRepository
import com.garrinia.model.Member
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * The logged-in member, read from the member store off the main thread; empty for a visitor.
 */
class GetMemberUseCase @Inject constructor(
    private val memberRepository: MemberRepository,
    private val schedulers: SchedulersProvider,
) {
    fun execute(): Maybe<Member> =
        Maybe.fromCallable<Member> { memberRepository.getMember() }
            .subscribeOn(schedulers.schedulers().io())
}
