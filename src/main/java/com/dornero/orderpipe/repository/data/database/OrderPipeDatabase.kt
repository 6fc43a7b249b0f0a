package com.dornero.orderpipe.repository.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dornero.orderpipe.repository.data.database.dao.OrderPipeDao
import com.dornero.orderpipe.repository.data.database.entity.OrderPipeEntity

/**
 * The order pipe's local cache. Raising version needs a new schema (and identity hash) in
 * OrderPipeDatabase_Impl and a migration or destructive fallback for existing databases.
 */
@Database(
    entities = [
        OrderPipeEntity::class
    ],
    version = 4
)
abstract class OrderPipeDatabase : RoomDatabase() {
    abstract fun orderPipeDao(): OrderPipeDao
}
