package com.garrinia.datasource

import com.garrinia.model.Member

/**
 * The logged-in member as the login saved it ([MemberDataSource]); null for a visitor.
 */
class MemberRepository {
    fun getMember(): Member? = MemberDataSource.getMember()
}
