/*
 * Implements TranslationDao on a Room database. insertAll writes a batch of TranslationTable rows
 * in one transaction, while findByKey and findByTranslatedKey each run a one-argument SELECT off
 * the caller's thread and share readOne to turn the cursor's first row into a TranslationTable, or
 * into null.
 */
package com.dornero.vpcore.translation.tool.data.local

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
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
import kotlin.jvm.JvmStatic

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class TranslationDao_Impl(
  __db: RoomDatabase,
) : TranslationDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfTranslationTable: EntityInsertionAdapter<TranslationTable>
  init {
    this.__db = __db
    this.__insertionAdapterOfTranslationTable = object :
        EntityInsertionAdapter<TranslationTable>(__db) {
      // INSERT OR ABORT makes a row whose primary key already exists fail the insert instead of
      // replacing it. The exception leaves insertAll before setTransactionSuccessful, so the whole
      // batch is rolled back.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `translation` (`key`,`translated_key`,`translated_value`) VALUES (?,?,?)"

      // Placeholders are 1-based and follow the column list of the query: key, translated_key,
      // translated_value.
      protected override fun bind(statement: SupportSQLiteStatement, entity: TranslationTable) {
        statement.bindString(1, entity.key)
        statement.bindString(2, entity.translatedKey)
        statement.bindString(3, entity.translatedValue)
      }
    }
  }

  public override suspend fun insertAll(list: ArrayList<TranslationTable>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The begin/end pair commits every row of the list together or none of them, and
      // endTransaction in finally closes the transaction even when an insert throws.
      __db.beginTransaction()
      try {
        __insertionAdapterOfTranslationTable.insert(list)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun findByKey(key: String): TranslationTable? {
    val _sql: String = "SELECT * FROM translation WHERE `key` = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, key)
    // The signal lets a cancelled coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<TranslationTable?> {
      public override fun call(): TranslationTable? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          return readOne(_cursor)
        } finally {
          // Closing the cursor and releasing the statement acquired above happens even when
          // readOne throws on a missing column.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun findByTranslatedKey(key: String): TranslationTable? {
    val _sql: String = "SELECT * FROM translation WHERE translated_key = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, key)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<TranslationTable?> {
      public override fun call(): TranslationTable? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          return readOne(_cursor)
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Only the first row is read, and an empty cursor gives null. Key is the primary key, so
   * findByKey matches at most one row. Translated_key is only indexed, so with duplicates
   * findByTranslatedKey returns whichever matching row comes first.
   */
  private fun readOne(_cursor: Cursor): TranslationTable? {
    val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
    val _cursorIndexOfTranslatedKey: Int = getColumnIndexOrThrow(_cursor, "translated_key")
    val _cursorIndexOfTranslatedValue: Int = getColumnIndexOrThrow(_cursor, "translated_value")
    val _result: TranslationTable?
    if (_cursor.moveToFirst()) {
      val _tmpKey: String = _cursor.getString(_cursorIndexOfKey)
      val _tmpTranslatedKey: String = _cursor.getString(_cursorIndexOfTranslatedKey)
      val _tmpTranslatedValue: String = _cursor.getString(_cursorIndexOfTranslatedValue)
      _result = TranslationTable(_tmpKey, _tmpTranslatedKey, _tmpTranslatedValue)
    } else {
      _result = null
    }
    return _result
  }

  public companion object {
    /**
     * Every column is a plain String, so no type converters are needed.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
