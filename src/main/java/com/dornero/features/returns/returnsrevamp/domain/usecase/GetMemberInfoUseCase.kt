package com.dornero.features.returns.returnsrevamp.domain.usecase

import com.garrinia.datasource.MemberDataSource

/**
 * The signed-in member as the return screens greet them.
 */
class GetMemberInfoUseCase {

    class MemberInfo(val name: String)

    fun execute() = MemberInfo(MemberDataSource.getMember()?.firstName.orEmpty())
}
