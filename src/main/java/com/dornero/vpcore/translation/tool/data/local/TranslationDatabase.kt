/*
 * Room database declaration with schema version 1 and one entity, the translation table. It
 * exposes that table's DAO.
 */
package com.dornero.vpcore.translation.tool.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import com.dornero.vpcore.translation.tool.data.local.TranslationTable

@Database(
    entities = [
        TranslationTable::class
    ],
    version = 1
)
abstract class TranslationDatabase : RoomDatabase() {
    abstract fun translationDao(): TranslationDao
}
