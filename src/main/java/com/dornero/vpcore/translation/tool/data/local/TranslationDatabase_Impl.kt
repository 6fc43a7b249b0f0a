/*
 * Implements the Room database for the single translation table. The open helper's delegate
 * creates, drops, validates and opens the schema. An invalidation tracker watches that table so
 * observers see changes. Clearing deletes all rows, then checkpoints and vacuums the file. The DAO
 * is created lazily and shared by every caller.
 */
package com.dornero.vpcore.translation.tool.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.dornero.vpcore.translation.tool.data.local.TranslationDao_Impl as TranslationDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TranslationDatabase_Impl : TranslationDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized mode, so concurrent first calls to translationDao still
   * share one instance.
   */
  private val _translationDao: Lazy<TranslationDao> = lazy {
      TranslationDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate version 1 must match the version in the @Database annotation.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The primary key is key. The table is created only when missing, so reopening an existing
        // file keeps its rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`key` TEXT NOT NULL, `translated_key` TEXT NOT NULL, `translated_value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // The non-unique index on translated_key serves findByTranslatedKey.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_translated_key` ON `translation` (`translated_key`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room's master table stores the schema identity hash under fixed id 42, so later opens
        // can check the stored schema against the expected one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '455351e828bf6c5b8061dfcd4ee94389')")
      }

      // Called on destructive migration. It drops the table and then notifies every registered
      // callback.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `translation`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase must be set before the invalidation tracker is initialised on this database,
        // and before user callbacks run.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes any FTS sync triggers before migration. This table defines none.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected table description and compares it with what is actually in the file.
      // For example, a file whose translated_key column allows null would not match, and the
      // result would carry both descriptions.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTranslation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // The 1 marks key as the first and only primary-key column. The other columns pass 0.
        _columnsTranslation.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslation.put("translated_key", TableInfo.Column("translated_key", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslation.put("translated_value", TableInfo.Column("translated_value", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTranslation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTranslation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTranslation.add(TableInfo.Index("index_translation_translated_key", false,
            listOf("translated_key"), listOf("ASC")))
        val _infoTranslation: TableInfo = TableInfo("translation", _columnsTranslation,
            _foreignKeysTranslation, _indicesTranslation)
        val _existingTranslation: TableInfo = TableInfo.read(db, "translation")
        // Any difference in columns, types, nullability, keys or indices fails validation.
        if (!_infoTranslation.equals(_existingTranslation)) {
          return RoomOpenHelper.ValidationResult(false,
              "translation(com.dornero.vpcore.translation.tool.data.local.TranslationTable).\n" +
                  " Expected:\n" + _infoTranslation + "\n" +
                  " Found:\n" + _existingTranslation)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "455351e828bf6c5b8061dfcd4ee94389", "d3fc1ca1a314b52b63abf8e94662409c")
    // The helper uses the database name and open-helper factory from Room's configuration, with
    // the delegate above as its callback.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views exist, so only the translation table is tracked for changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "translation")
  }

  /**
   * This must not run on the main thread. The delete runs in a transaction and commits only if it
   * succeeds.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `translation`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // In the finally block, a full WAL checkpoint runs even when the delete failed. VACUUM runs
      // only outside a transaction, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migration specs are required, so the returned set is empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * No auto-migrations are defined, so Room gets an empty list regardless of the specs passed
       * in.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The DAO is registered with an empty list because it needs no type converters.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(TranslationDao::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * Every call returns the same DAO instance, which is created on first access.
   */
  public override fun translationDao(): TranslationDao = _translationDao.value
}
