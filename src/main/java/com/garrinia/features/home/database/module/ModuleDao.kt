/*
 * Room DAO for the modules table that bulk inserts modules, clears the table, or removes one
 * type's rows within a position range.
 */
package com.garrinia.features.home.database.module

import shipping.CheapestShippingTextLoader
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ModuleDao {

    @Insert
    suspend fun insertAll(modules: Array<CheapestShippingTextLoader>)

    @Query("DELETE FROM modules")
    suspend fun deleteAll()

    /**
     * Both bounds are inclusive, so type 2 with range 3 to 5 removes positions 3, 4 and 5 of type
     * 2 only.
     */
    @Query("DELETE FROM modules WHERE type = :type AND :startPosition  <= position and position <= :endPosition")
    suspend fun deleteByRange(type: Int, startPosition: Long, endPosition: Long)
}
