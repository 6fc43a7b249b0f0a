/*
 * Creates, opens and empties the catalogue's SQLite file, which holds a product table and a
 * picture table. createOpenHelper builds a RoomOpenHelper whose delegate creates the tables, drops
 * them, checks that they exist and passes create, open and destructive-migration events to the
 * registered callbacks. That helper is handed to the configured factory. On open, the database is
 * stored and the invalidation tracker starts watching both tables. clearAllTables empties both
 * tables in one transaction and then compacts the file, and getCatalogItemsDao hands out one DAO
 * per database instance.
 */
package com.garrinia.marketplace.catalog.repository

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

@Suppress("unused")
class MkpCatalogDatabase_Impl() : MkpCatalogDatabase() {
  /**
   * Stays null until the DAO is first requested. Being volatile lets the lock-free read in
   * getCatalogItemsDao see an instance that another thread has fully built.
   */
  @Volatile
  @JvmField
  var daoInstance: CatalogItemsDao_Impl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate carries schema version 2. The first string after it matches the identity hash
    // written into room_master_table on create, and RoomOpenHelper compares that stored hash on
    // open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Rows are keyed by the pair of index and id, so the same productId may appear in several
        // rows, one per key pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mkp_catalog_products` (`index` INTEGER NOT NULL, `id` INTEGER NOT NULL, `productId` TEXT NOT NULL, `title` TEXT, `sortOrder` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `category` TEXT, `currency` TEXT, `color` TEXT, `size` TEXT, `price` REAL NOT NULL, `discount` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isSoldOut` INTEGER NOT NULL, `hasVideo` INTEGER NOT NULL, `isPromo` INTEGER NOT NULL, `trackingProductVariationId` TEXT, PRIMARY KEY(`index`, `id`))")
        // Pictures link to products only through productId, with no foreign key, so deleting
        // products does not delete their pictures. Keying by url and productId stores a given url
        // once per product.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mkp_catalog_pictures` (`url` TEXT NOT NULL, `productId` TEXT NOT NULL, PRIMARY KEY(`url`, `productId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one hash row, however often this
        // runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1c0e7a3d9f42c8a6e1b2d3c4f5a6b7')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `mkp_catalog_products`")
        db.execSQL("DROP TABLE IF EXISTS `mkp_catalog_pictures`")
        // Callbacks hear of the destructive migration only after both tables have been dropped.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored before the tracker is initialised and before the callbacks run,
        // so both already see the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step touches the file.
        dropFtsSyncTriggers(db)
      }

      // Both tables must be on disk; a table left from another schema makes Room rebuild the file.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (_table in listOf("mkp_catalog_products", "mkp_catalog_pictures")) {
          val _existing: TableInfo = TableInfo.read(db, _table)
          // Reading a table that does not exist yields no columns, which is how a missing table is
          // detected here.
          if (_existing.columns.isEmpty()) {
            return RoomOpenHelper.ValidationResult(false, "$_table is missing")
          }
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5b1c0e7a3d9f42c8a6e1b2d3c4f5a6b7", "0f1e2d3c4b5a69788796a5b4c3d2e1f0")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The factory supplied in the configuration decides which helper implementation opens the
    // file.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // With no shadow or view tables, observers are told only about changes to these two tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "mkp_catalog_products", "mkp_catalog_pictures")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below run
    // synchronously.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `mkp_catalog_products`")
      _db.execSQL("DELETE FROM `mkp_catalog_pictures`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The full checkpoint moves pending write-ahead log pages into the main file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so compaction is skipped if an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(CatalogItemsDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  /**
   * No automatic migrations are declared, so this list and the spec set above are empty.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

  public override fun getCatalogItemsDao(): CatalogItemsDao {
    // The first check skips the lock once the DAO exists.
    if (daoInstance != null) {
      return daoInstance!!
    } else {
      synchronized(this) {
        // The second check, under the lock, makes two threads that race past the first check still
        // share one DAO.
        if (daoInstance == null) {
          daoInstance = CatalogItemsDao_Impl(this)
        }
        return daoInstance!!
      }
    }
  }
}
