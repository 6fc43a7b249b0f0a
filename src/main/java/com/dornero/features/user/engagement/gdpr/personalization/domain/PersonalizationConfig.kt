package com.dornero.features.user.engagement.gdpr.personalization.domain

import io.reactivex.internal.operators.maybe.g_2
import io.reactivex.internal.operators.maybe.m_2

/**
 * The dunning screen calls refresh() before subscribing to observeCount().
 */
interface PersonalizationConfig {
    fun observeState(): g_2
    fun observeCount(): m_2
    fun getCount(): Int
    fun getTimestamp(): Long
    fun setTimestamp(timestamp: Long)
    fun isEnabled(): Boolean
    fun save()
    fun refresh()
    fun reset()
}
