package com.garrinia.member.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept for the logged-in member's session: one cache per member component, gone at logout.
 */
class MemberScopeCache {
    private val values = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?

    fun put(key: String, value: Any) {
        values[key] = value
    }
}
