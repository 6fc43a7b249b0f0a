/*
 * Keeps the themes of the AppTheme table, keyed by name, through Room. The init block builds an
 * insertion adapter and an update adapter, each pairing its SQL with a bind that fills the
 * placeholders. insertAppThemes runs the first over a whole list in one transaction, and
 * updateAppTheme runs the second for one entity. getEveryAppTheme and getAppTheme both build
 * AppThemeEntity values from cursor rows through readAppTheme, the first on Room's coroutine
 * executor and the second on the calling thread.
 */
package com.dornero.vpcore.database.theme

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.Class
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.jvm.JvmStatic

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class AppThemeDaoImpl(
  __db: RoomDatabase,
) : AppThemeDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfAppThemeEntity: EntityInsertionAdapter<AppThemeEntity>

  private val __updateAdapterOfAppThemeEntity: EntityDeletionOrUpdateAdapter<AppThemeEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfAppThemeEntity = object : EntityInsertionAdapter<AppThemeEntity>(__db) {
      // OR ABORT: a name already in the table throws, and since insertAppThemes wraps the list in
      // one transaction, no row of that list is kept.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `AppTheme` (`name`,`url`,`updated`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: AppThemeEntity) {
        statement.bindString(1, entity.name)
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpUrl)
        }
        // true is stored as 1, false as 0.
        val _tmp: Int = if (entity.updated) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    this.__updateAdapterOfAppThemeEntity = object : EntityDeletionOrUpdateAdapter<AppThemeEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `AppTheme` SET `name` = ?,`url` = ?,`updated` = ? WHERE `name` = ?"

      // name binds twice, as the new value at 1 and as the key at 4, so an update can change url
      // and updated but never the name. An entity whose name is not in the table updates no row
      // and raises nothing.
      protected override fun bind(statement: SupportSQLiteStatement, entity: AppThemeEntity) {
        statement.bindString(1, entity.name)
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpUrl)
        }
        val _tmp: Int = if (entity.updated) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindString(4, entity.name)
      }
    }
  }

  public override suspend fun insertAppThemes(appThemes: ArrayList<AppThemeEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfAppThemeEntity.insert(appThemes)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs on the calling thread after checking that it is not inside a suspending transaction; the
   * count of changed rows that handle returns is dropped.
   */
  public override fun updateAppTheme(appTheme: AppThemeEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfAppThemeEntity.handle(appTheme)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun getEveryAppTheme(): List<AppThemeEntity>? {
    val _sql: String = "SELECT * FROM AppTheme"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<AppThemeEntity>?> {
      public override fun call(): List<AppThemeEntity>? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          // Sized by the row count; an empty table gives an empty list, never null.
          val _result: MutableList<AppThemeEntity> = ArrayList<AppThemeEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            _result.add(readAppTheme(_cursor))
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Blocking read with no cancellation signal; binds themeName to the single placeholder and
   * returns the first matching row, or null when none matches.
   */
  public override fun getAppTheme(themeName: String): AppThemeEntity? {
    val _sql: String = "SELECT * FROM AppTheme WHERE name = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, themeName)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      return if (_cursor.moveToFirst()) readAppTheme(_cursor) else null
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads the row the cursor is on, so the caller must position the cursor first; column indexes
   * are resolved by name on each call. A NULL url stays null, and any non-zero updated value is
   * true.
   */
  private fun readAppTheme(_cursor: Cursor): AppThemeEntity {
    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
    val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
    val _cursorIndexOfUpdated: Int = getColumnIndexOrThrow(_cursor, "updated")
    val _tmpName: String = _cursor.getString(_cursorIndexOfName)
    val _tmpUrl: String? = if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl)
    val _tmpUpdated: Boolean = _cursor.getInt(_cursorIndexOfUpdated) != 0
    return AppThemeEntity(_tmpName, _tmpUrl, _tmpUpdated)
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
