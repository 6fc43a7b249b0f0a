/*
 * Abstracts the stored personalization state. Both fragments build PersonalizationConfigImpl, and
 * the dunning screen calls refresh() before observeCount().
 */
package com.dornero.features.user.engagement.gdpr.personalization.domain

import io.reactivex.Maybe

interface PersonalizationConfig {
    fun observeState(): Maybe<Boolean>
    fun observeCount(): Maybe<Int>
    fun getCount(): Int
    fun getTimestamp(): Long
    fun setTimestamp(timestamp: Long)
    fun isEnabled(): Boolean
    fun save()
    fun refresh()
    fun reset()
}
