/*
 * Room database implementation holding one table, OrderPipeEntity, at schema version 4.
 * createOpenHelper wires table creation, drop, open and schema-validation callbacks into a
 * RoomOpenHelper and builds the SQLite helper from the configuration's factory.
 * createInvalidationTracker watches that single table, clearAllTables empties it, and orderPipeDao
 * lazily builds one shared DAO bound to this database. No type converters, auto-migrations or
 * migration specs are declared.
 */
package com.dornero.orderpipe.repository.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dornero.orderpipe.repository.data.database.dao.OrderPipeDao
import com.dornero.orderpipe.repository.data.database.dao.OrderPipeDao_Impl as OrderPipeDaoImpl
import java.util.Collections

@Suppress("unused")
class OrderPipeDatabase_Impl() : OrderPipeDatabase() {
  /**
   * Volatile so a DAO written under the lock in orderPipeDao is visible to threads that read the
   * field without taking the lock.
   */
  @Volatile
  @JvmField
  var daoInstance: OrderPipeDaoImpl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 4 is the schema version; RoomOpenHelper compares it with the version stored in the file to
    // choose between create, migrate or plain open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Nullability here must match onValidateSchema: tableKey, cartStatus, cartProxyType and
        // funnelTheme are NOT NULL, totalUnits and expirationDate are nullable, and tableKey alone
        // is the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrderPipeEntity` (`tableKey` INTEGER NOT NULL, `totalUnits` INTEGER, `expirationDate` INTEGER, `cartStatus` TEXT NOT NULL, `cartProxyType` TEXT NOT NULL, `funnelTheme` TEXT NOT NULL, PRIMARY KEY(`tableKey`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash, which later opens compare with the hash given to
        // RoomOpenHelper to catch schema changes made without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e02099ef8925e1f43711b1b4894ade36')")
      }

      // Runs on destructive migration: the table is dropped first, then each registered callback
      // gets onDestructiveMigration.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `OrderPipeEntity`")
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

      // mDatabase and the invalidation tracker are set up before user callbacks run, so a callback
      // that queries through Room finds a ready database.
      override fun onOpen(db: SupportSQLiteDatabase) {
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
        dropFtsSyncTriggers(db)
      }

      // Builds the expected table description and compares it with what TableInfo.read finds on
      // disk. Any difference in columns, types, nullability, primary-key position, foreign keys or
      // indices fails validation with an Expected/Found message.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOrderPipeEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // The 1 is tableKey's position in the primary key; 0 marks every column outside it.
        _columnsOrderPipeEntity.put("tableKey", TableInfo.Column("tableKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderPipeEntity.put("totalUnits", TableInfo.Column("totalUnits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderPipeEntity.put("expirationDate", TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderPipeEntity.put("cartStatus", TableInfo.Column("cartStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderPipeEntity.put("cartProxyType", TableInfo.Column("cartProxyType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderPipeEntity.put("funnelTheme", TableInfo.Column("funnelTheme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrderPipeEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOrderPipeEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOrderPipeEntity: TableInfo = TableInfo("OrderPipeEntity", _columnsOrderPipeEntity, _foreignKeysOrderPipeEntity, _indicesOrderPipeEntity)
        val _existingOrderPipeEntity: TableInfo = TableInfo.read(db, "OrderPipeEntity")
        if (!_infoOrderPipeEntity.equals(_existingOrderPipeEntity)) {
          return RoomOpenHelper.ValidationResult(false, "OrderPipeEntity(com.dornero.orderpipe.repository.data.database.entity.OrderPipeEntity).\n Expected:\n" + _infoOrderPipeEntity + "\n Found:\n" + _existingOrderPipeEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e02099ef8925e1f43711b1b4894ade36", "43df1a3aca05484d7ebdd9a3fb90e87e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // OrderPipeEntity is the only observed table, with no FTS shadow tables or views, so both maps
    // stay empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "OrderPipeEntity")
  }

  public override fun clearAllTables() {
    // Fails fast on the main thread, because the delete, checkpoint and VACUUM below all block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The delete runs in a transaction; if execSQL throws, endTransaction in finally rolls it
      // back because setTransactionSuccessful was never reached.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `OrderPipeEntity`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction ends, a full WAL checkpoint writes the log back into the main file.
      // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(OrderPipeDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Double-checked locking: the unlocked read serves the common case. The second null check under
   * the lock stops two threads that both saw null from each building a DAO.
   */
  public override fun orderPipeDao(): OrderPipeDao {
    if (daoInstance != null) {
      return daoInstance!!
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = OrderPipeDaoImpl(this)
        }
        return daoInstance!!
      }
    }
  }
}
