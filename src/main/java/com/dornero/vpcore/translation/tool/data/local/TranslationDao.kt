/*
 * Room data-access interface for the translation table. It supports bulk inserts and single-row
 * lookups by the primary key or by the translated key.
 */
package com.dornero.vpcore.translation.tool.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import com.dornero.vpcore.translation.tool.data.local.TranslationTable

@Dao
interface TranslationDao {

    /**
     * Room's default insert conflict strategy aborts, so inserting a key that already exists makes
     * the whole call fail.
     */
    @Insert
    @Transaction
    suspend fun insertAll(list: ArrayList<TranslationTable>)

    /**
     * The column name is backticked because KEY is an SQL keyword. The lookup returns null when no
     * row matches.
     */
    @Query("SELECT * FROM translation WHERE `key` = :key")
    suspend fun findByKey(key: String): TranslationTable?

    @Query("SELECT * FROM translation WHERE translated_key = :key")
    suspend fun findByTranslatedKey(key: String): TranslationTable?
}
