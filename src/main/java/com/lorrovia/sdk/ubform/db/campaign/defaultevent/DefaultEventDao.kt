/*
 * Declares query, insert, update and delete operations on stored default events, looked up by id,
 * ids or type. Eleven of its methods return wrapper types from imported packages. saveAll
 * suspends, and observeCount exposes a count as a Flow.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import N6.z_2
import event.EventType
import fu.a0_2
import fu.w_2
import kotlinx.coroutines.flow.Flow

interface DefaultEventDao {

    fun getEvents(): w_2<List<DefaultEventDB>>

    fun getAll(): w_2<List<DefaultEventDB>>

    fun getEventsByIds(ids: List<String>): w_2<List<DefaultEventDB>>

    fun findEvent(id: Int, type: String): z_2<DefaultEventDB>

    fun getUnsent(): w_2<List<DefaultEventDB>>

    fun insertEvent(flag: Boolean, id: String, value: Any): a0_2

    suspend fun saveAll(eventDB: ArrayList<DefaultEventDB>)

    fun updateValue(id: String, value: String): a0_2

    fun deleteAllEvents(): a0_2

    fun getEventsByType(type: String): w_2<Int>

    fun observeCount(type: EventType): Flow<Int>

    fun deleteByType(type: String): a0_2

    fun clear(): w_2<Int>
}
