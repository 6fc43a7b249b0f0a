package com.dornero.orderpipe.repository.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.L_2
import androidx.work.impl.M_2
import com.dornero.orderpipe.repository.data.database.dao.OrderPipeDao
import daoimpl.OrderPipeDaoImpl
import java.util.Collections
import schema.MigrationSupport
import sqlite.SqlDatabase
import tracking.TableInvalidationTracker

@Suppress("unused")
class OrderPipeDatabase_Impl() : OrderPipeDatabase() {
  @Volatile
  @JvmField
  var daoInstance: OrderPipeDaoImpl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 4 is the schema version. A schema change needs a new version and a new identity hash,
    // both here and in room_master_table.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {
      override fun createAllTables(db: SqlDatabase) {
        // IF NOT EXISTS lets this run again without error. tableKey is the primary key, so there
        // is one row per key, and totalUnits and expirationDate may be NULL.
        db.execSql("CREATE TABLE IF NOT EXISTS `OrderPipeEntity` (`tableKey` INTEGER NOT NULL, `totalUnits` INTEGER, `expirationDate` INTEGER, `cartStatus` TEXT NOT NULL, `cartProxyType` TEXT NOT NULL, `funnelTheme` TEXT NOT NULL, PRIMARY KEY(`tableKey`))")
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row with id 42 holds the identity hash. INSERT OR REPLACE overwrites it, and its
        // value must equal the first hash passed to RoomOpenHelper below.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e02099ef8925e1f43711b1b4894ade36')")
      }

      // Dropping the table discards all stored cart rows, so every registered callback is told
      // through onDestructiveMigration.
      override fun dropAllTables(db: SqlDatabase) {
        db.execSql("DROP TABLE IF EXISTS `OrderPipeEntity`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SqlDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      override fun onOpen(db: SqlDatabase) {
        // The database is stored and the invalidation tracker set up before callbacks run, so
        // callbacks see a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i: Int in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SqlDatabase) {
        MigrationSupport.beforeMigrate(db)
      }

      // Compares the expected OrderPipeEntity schema with the table on disk. Any difference
      // returns false with an Expected/Found message.
      override fun onValidateSchema(db: SqlDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOrderPipeEntity: HashMap<String, TableInfo.a_2> = HashMap<String, TableInfo.a_2>(6)
        _columnsOrderPipeEntity.put("tableKey", TableInfo.a_2(1, 1, "tableKey", "INTEGER", null, true))
        _columnsOrderPipeEntity.put("totalUnits", TableInfo.a_2(0, 1, "totalUnits", "INTEGER", null, false))
        _columnsOrderPipeEntity.put("expirationDate", TableInfo.a_2(0, 1, "expirationDate", "INTEGER", null, false))
        _columnsOrderPipeEntity.put("cartStatus", TableInfo.a_2(0, 1, "cartStatus", "TEXT", null, true))
        _columnsOrderPipeEntity.put("cartProxyType", TableInfo.a_2(0, 1, "cartProxyType", "TEXT", null, true))
        val _foreignKeysOrderPipeEntity = M_2.a(_columnsOrderPipeEntity, "funnelTheme", TableInfo.a_2(0, 1, "funnelTheme", "TEXT", null, true), 0)
        val _indicesOrderPipeEntity: HashSet<TableInfo.d_2> = HashSet<TableInfo.d_2>(0)
        val _infoOrderPipeEntity: TableInfo = TableInfo("OrderPipeEntity", _columnsOrderPipeEntity, _foreignKeysOrderPipeEntity, _indicesOrderPipeEntity)
        val _existingOrderPipeEntity: TableInfo = TableInfo.a(db, "OrderPipeEntity")
        if (!_infoOrderPipeEntity.equals(_existingOrderPipeEntity)) {
          return RoomOpenHelper.ValidationResult(false, L_2.a("OrderPipeEntity(com.dornero.orderpipe.repository.data.database.entity.OrderPipeEntity).\n Expected:\n", _infoOrderPipeEntity, "\n Found:\n", _existingOrderPipeEntity))
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e02099ef8925e1f43711b1b4894ade36", "43df1a3aca05484d7ebdd9a3fb90e87e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): TableInvalidationTracker {
    // There are no shadow tables or views, so only OrderPipeEntity is tracked for changes.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "OrderPipeEntity")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // OrderPipeDao needs no type converters.
    _typeConvertersMap.put(OrderPipeDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun g(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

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
