/*
 * Declares the Room database at schema version 2, with two entities and one DAO accessor. It also
 * defines the migration from version 1, which adds a nullable TEXT column to mkp_catalog_products.
 */
package com.garrinia.marketplace.catalog.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
        entities = [CatalogItemEntity::class, ProductImage::class],
        version = 2
)
abstract class MkpCatalogDatabase : RoomDatabase() {
    abstract fun getCatalogItemsDao() : CatalogItemsDao

    companion object {
        /**
         * Lists the migrations to register; without trackingIdMigration, an upgrade from version 1
         * has no path to version 2.
         */
        fun getMigrations(): Array<Migration> = arrayOf(
            trackingIdMigration
        )

        val trackingIdMigration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                        ALTER TABLE mkp_catalog_products 
                        ADD COLUMN trackingProductVariationId TEXT
                        """)
            }
        }
    }
}
