/*
 * Implements VpCoreDatabase on top of Room. It builds the SQLite open helper, whose delegate
 * creates, drops and validates the AppTheme and Member tables, and it hands out DAOs that are
 * built lazily. RoomOpenHelper calls the delegate's hooks when the file is created, upgraded or
 * opened. onOpen stores the connection before starting invalidation tracking, and the tables that
 * tracking watches must match the ones created here. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.dornero.vpcore.database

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
import com.dornero.vpcore.database.member.MemberDao
import com.dornero.vpcore.database.theme.AppThemeDao
import java.util.Collections
import com.dornero.vpcore.database.member.MemberDaoImpl
import com.dornero.vpcore.database.theme.AppThemeDaoImpl

public class VpCoreDatabase_Impl : VpCoreDatabase() {
  /**
   * Built on the first getMemberDao call and reused after that; the DAO is bound to this database
   * instance.
   */
  private val _memberDao: Lazy<MemberDao> = lazy {
    MemberDaoImpl(this@VpCoreDatabase_Impl)
  }

  /**
   * Built on the first getAppThemeDao call and reused after that.
   */
  private val _appThemeDao: Lazy<AppThemeDao> = lazy {
    AppThemeDaoImpl(this@VpCoreDatabase_Impl)
  }

  /**
   * Wraps the table delegate in a RoomOpenHelper callback and returns the helper that the
   * configured factory creates.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate version, 86, matches the version in @Database. A stored file at a lower version
    // makes RoomOpenHelper run migrations before validation.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(86) {
      override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // AppTheme is keyed by name, which also gets its own unique index. url may be null, and
        // updated is a required integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppTheme` (`name` TEXT NOT NULL, `url` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`name`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppTheme_name` ON `AppTheme` (`name`)")
        // Member uses an auto-incremented id as its primary key. The nullable columns here must
        // also be marked nullable in onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Member` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` INTEGER NOT NULL, `culture` TEXT, `genderId` INTEGER NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `isCustomer` INTEGER NOT NULL, `lastName` TEXT, `siteId` INTEGER NOT NULL, `t` TEXT NOT NULL, `useBrandOrderAlgorithm` INTEGER NOT NULL, `password` TEXT, `hasLastCart` INTEGER NOT NULL, `showOnBoarding` INTEGER NOT NULL, `showPrivacyPolicyPopin` INTEGER NOT NULL, `showPopinVpassD25` INTEGER NOT NULL, `segmentId` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL, `isNewCustomer` INTEGER NOT NULL, `urlCouponVoucher` TEXT, `scenario` TEXT, `birthDate` INTEGER, `partnerOptIn` INTEGER NOT NULL, `showAcceptCookiesBanner` INTEGER NOT NULL, `showPopinPerso` INTEGER NOT NULL, `showPopinGeoBlockage` INTEGER NOT NULL, `showPopinMigratedMember` INTEGER NOT NULL, `showCouponVoucher` INTEGER NOT NULL, `showPopinNewCrmOptin` INTEGER NOT NULL, `popinInfo` TEXT, `updateCookieSettings` INTEGER NOT NULL, `segmentIdDaily` INTEGER NOT NULL, `segmentIdMonthly` INTEGER NOT NULL, `subSegmentIdDaily` INTEGER NOT NULL, `subSegmentIdMonthly` INTEGER NOT NULL)")
        // memberId is unique, so inserting a second row with the same memberId violates this
        // index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Member_memberId` ON `Member` (`memberId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the schema identity hash. This is the same string passed as the first hash to
        // RoomOpenHelper below, so the two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c847eba444dc1788b27afe04ce6db92')")
      }

      // Drops both tables during a destructive migration and then notifies each registered
      // callback; RoomOpenHelper rebuilds the tables through createAllTables afterwards.
      override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `AppTheme`")
        db.execSQL("DROP TABLE IF EXISTS `Member`")
        // mCallbacks can be null when no callbacks were registered, hence the null check.
        val _callbacks: List<RoomDatabase.Callback>? = this@VpCoreDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs only after the tables have been created in a new file, and passes the new database to
      // each registered callback.
      override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks: List<RoomDatabase.Callback>? = this@VpCoreDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is set before the invalidation tracker is initialized, so the tracker works on
      // this open connection. Callbacks run last and see a ready database.
      override fun onOpen(db: SupportSQLiteDatabase): Unit {
        this@VpCoreDatabase_Impl.mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@VpCoreDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes any FTS sync triggers before migrations run.
      override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // Compares the expected layout of each table with what TableInfo.read finds in the file. It
      // returns a failed result for the first table that differs, showing both layouts, and
      // AppTheme is checked before Member.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAppTheme: HashMap<String, TableInfo.Column> = HashMap(3)
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and origin. For example, name is TEXT, not null, the first primary-key column, with no
        // default.
        _columnsAppTheme.put("name", TableInfo.Column("name", "TEXT", true, 1, null, 1))
        _columnsAppTheme.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        _columnsAppTheme.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, 1))
        val _foreignKeysAppTheme: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesAppTheme: HashSet<TableInfo.Index> = HashSet(1)
        // The unique index must be listed with its ascending order, because indices are part of
        // the equality check.
        _indicesAppTheme.add(TableInfo.Index("index_AppTheme_name", true, listOf("name"), listOf("ASC")))
        val _infoAppTheme: TableInfo = TableInfo("AppTheme", _columnsAppTheme, _foreignKeysAppTheme,
            _indicesAppTheme)
        val _existingAppTheme: TableInfo = TableInfo.read(db, "AppTheme")
        // Any difference in columns, foreign keys or indices makes the two TableInfo objects
        // unequal, and the open then fails with this message.
        if (!_infoAppTheme.equals(_existingAppTheme)) {
          return RoomOpenHelper.ValidationResult(false, "AppTheme(com.dornero.vpcore.database.theme.AppThemeEntity).\n"
                  + " Expected:\n" + _infoAppTheme + "\n"
                  + " Found:\n" + _existingAppTheme)
        }
        // The map holds one entry per column of the Member CREATE TABLE statement, 35 in all. A
        // column added there must be added here as well.
        val _columnsMember: HashMap<String, TableInfo.Column> = HashMap(35)
        // id is the only primary-key column, at position 1; every other column has position 0.
        _columnsMember.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsMember.put("memberId", TableInfo.Column("memberId", "INTEGER", true, 0, null, 1))
        _columnsMember.put("culture", TableInfo.Column("culture", "TEXT", false, 0, null, 1))
        _columnsMember.put("genderId", TableInfo.Column("genderId", "INTEGER", true, 0, null, 1))
        _columnsMember.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
        _columnsMember.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null, 1))
        _columnsMember.put("isCustomer", TableInfo.Column("isCustomer", "INTEGER", true, 0, null, 1))
        _columnsMember.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, 1))
        _columnsMember.put("siteId", TableInfo.Column("siteId", "INTEGER", true, 0, null, 1))
        _columnsMember.put("t", TableInfo.Column("t", "TEXT", true, 0, null, 1))
        _columnsMember.put("useBrandOrderAlgorithm", TableInfo.Column("useBrandOrderAlgorithm", "INTEGER", true,
            0, null, 1))
        _columnsMember.put("password", TableInfo.Column("password", "TEXT", false, 0, null, 1))
        _columnsMember.put("hasLastCart", TableInfo.Column("hasLastCart", "INTEGER", true, 0, null, 1))
        _columnsMember.put("showOnBoarding", TableInfo.Column("showOnBoarding", "INTEGER", true, 0, null, 1))
        _columnsMember.put("showPrivacyPolicyPopin", TableInfo.Column("showPrivacyPolicyPopin", "INTEGER", true,
            0, null, 1))
        _columnsMember.put("showPopinVpassD25", TableInfo.Column("showPopinVpassD25", "INTEGER", true, 0, null,
            1))
        _columnsMember.put("segmentId", TableInfo.Column("segmentId", "INTEGER", true, 0, null, 1))
        _columnsMember.put("orderNumber", TableInfo.Column("orderNumber", "INTEGER", true, 0, null, 1))
        _columnsMember.put("isNewCustomer", TableInfo.Column("isNewCustomer", "INTEGER", true, 0, null, 1))
        _columnsMember.put("urlCouponVoucher", TableInfo.Column("urlCouponVoucher", "TEXT", false, 0, null, 1))
        _columnsMember.put("scenario", TableInfo.Column("scenario", "TEXT", false, 0, null, 1))
        _columnsMember.put("birthDate", TableInfo.Column("birthDate", "INTEGER", false, 0, null, 1))
        _columnsMember.put("partnerOptIn", TableInfo.Column("partnerOptIn", "INTEGER", true, 0, null, 1))
        _columnsMember.put("showAcceptCookiesBanner", TableInfo.Column("showAcceptCookiesBanner", "INTEGER", true,
            0, null, 1))
        _columnsMember.put("showPopinPerso", TableInfo.Column("showPopinPerso", "INTEGER", true, 0, null, 1))
        _columnsMember.put("showPopinGeoBlockage", TableInfo.Column("showPopinGeoBlockage", "INTEGER", true, 0,
            null, 1))
        _columnsMember.put("showPopinMigratedMember", TableInfo.Column("showPopinMigratedMember", "INTEGER", true,
            0, null, 1))
        _columnsMember.put("showCouponVoucher", TableInfo.Column("showCouponVoucher", "INTEGER", true, 0, null,
            1))
        _columnsMember.put("showPopinNewCrmOptin", TableInfo.Column("showPopinNewCrmOptin", "INTEGER", true, 0,
            null, 1))
        _columnsMember.put("popinInfo", TableInfo.Column("popinInfo", "TEXT", false, 0, null, 1))
        _columnsMember.put("updateCookieSettings", TableInfo.Column("updateCookieSettings", "INTEGER", true, 0,
            null, 1))
        _columnsMember.put("segmentIdDaily", TableInfo.Column("segmentIdDaily", "INTEGER", true, 0, null, 1))
        _columnsMember.put("segmentIdMonthly", TableInfo.Column("segmentIdMonthly", "INTEGER", true, 0, null, 1))
        _columnsMember.put("subSegmentIdDaily", TableInfo.Column("subSegmentIdDaily", "INTEGER", true, 0, null,
            1))
        _columnsMember.put("subSegmentIdMonthly", TableInfo.Column("subSegmentIdMonthly", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysMember: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMember: HashSet<TableInfo.Index> = HashSet(1)
        // Mirrors the unique memberId index created in createAllTables.
        _indicesMember.add(TableInfo.Index("index_Member_memberId", true, listOf("memberId"), listOf("ASC")))
        val _infoMember: TableInfo = TableInfo("Member", _columnsMember, _foreignKeysMember,
            _indicesMember)
        val _existingMember: TableInfo = TableInfo.read(db, "Member")
        if (!_infoMember.equals(_existingMember)) {
          return RoomOpenHelper.ValidationResult(false, "Member(com.dornero.vpcore.database.member.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember)
        }
        // Both tables matched their expected layout, so the open goes ahead.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "1c847eba444dc1788b27afe04ce6db92", "c33637020786b865f031ad801022a446")
    // Uses the file name from config. The callback built above creates, migrates and checks the
    // schema when the file is first opened.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches AppTheme and Member for writes so that observers of queries on them are notified.
   * There are no shadow tables or views to map.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppTheme", "Member")
  }

  /**
   * Returns an empty list, so this class provides no automatic migrations.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Deletes every row of both tables in one transaction, then checkpoints the write-ahead log and
   * vacuums to shrink the file.
   */
  public override fun clearAllTables() {
    // Fails when called on the main thread unless main-thread queries were allowed in the builder.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `AppTheme`")
      _db.execSQL("DELETE FROM `Member`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs even if a delete throws. In that case both deletes are rolled back,
      // because setTransactionSuccessful was never reached.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open, for example when this call is nested in another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns an empty set, so no auto-migration spec classes have to be supplied.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO to an empty list, so no DAO needs a type converter instance from the builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap()
    _typeConvertersMap.put(MemberDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AppThemeDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns the same lazily built MemberDao on every call.
   */
  public override fun getMemberDao(): MemberDao = _memberDao.value

  /**
   * Returns the same lazily built AppThemeDao on every call.
   */
  public override fun getAppThemeDao(): AppThemeDao = _appThemeDao.value
}
