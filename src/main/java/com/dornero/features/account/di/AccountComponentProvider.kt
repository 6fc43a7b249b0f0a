package com.dornero.features.account.di

import androidx.lifecycle.Lifecycle
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.app.injection.MemberComponent
import com.garrinia.member.cache.MemberScopeCache

/**
 * The account component of the logged-in member's session; its cache lives as long as the member's
 * component.
 */
object AccountComponentProvider {
    private var member: MemberComponent? = null
    private var cache = MemberScopeCache()

    @JvmStatic
    @Synchronized
    fun getComponent(lifecycle: Lifecycle): AccountComponent {
        val memberComponent = requireNotNull(ComponentProvider.memberComponent()) { "No member is logged in" }
        if (memberComponent !== member) {
            member = memberComponent
            cache = MemberScopeCache()
        }
        return DaggerAccountComponent(memberComponent, cache)
    }
}
