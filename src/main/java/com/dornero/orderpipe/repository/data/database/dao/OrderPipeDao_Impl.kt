/*
 * Writes and runs statements against the order pipe's Room database. insertOrder stores one
 * OrderPipeEntity through the insertion adapter built once at construction, inside a transaction
 * on Room's coroutine path. findOrder wraps its statement in an Rx Completable that does nothing
 * until subscribed.
 */
package com.dornero.orderpipe.repository.`data`.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.dornero.orderpipe.repository.`data`.database.entity.OrderPipeEntity
import io.reactivex.Completable
import java.lang.Class
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.jvm.JvmStatic

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class OrderPipeDao_Impl(
  __db: RoomDatabase,
) : OrderPipeDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfOrderPipeEntity: EntityInsertionAdapter<OrderPipeEntity>
  init {
    this.__db = __db
    this.__insertionAdapterOfOrderPipeEntity = object : EntityInsertionAdapter<OrderPipeEntity>(__db) {
      // OR ABORT makes inserting an existing tableKey fail with a constraint error rather than
      // replace the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `OrderPipeEntity` (`tableKey`,`totalUnits`,`expirationDate`,`cartStatus`,`cartProxyType`,`funnelTheme`) VALUES (?,?,?,?,?,?)"

      // Indexes are 1-based and follow the column list above; a null totalUnits or expirationDate
      // binds SQL NULL, e.g. a null totalUnits sets NULL at index 2.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OrderPipeEntity) {
        statement.bindLong(1, entity.tableKey.toLong())
        val _tmpTotalUnits: Int? = entity.totalUnits
        if (_tmpTotalUnits == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpTotalUnits.toLong())
        }
        val _tmpExpirationDate: Long? = entity.expirationDate
        if (_tmpExpirationDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpExpirationDate)
        }
        // The three text columns are non-null in the entity, so they are bound without a null
        // check.
        statement.bindString(4, entity.cartStatus)
        statement.bindString(5, entity.cartProxyType)
        statement.bindString(6, entity.funnelTheme)
      }
    }
  }

  /**
   * The true argument asks Room to run the callable as a transaction.
   */
  public override suspend fun insertOrder(deliveryInformation: OrderPipeEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOrderPipeEntity.insert(deliveryInformation)
        // Without this mark endTransaction rolls back; an exception from insert skips the mark, so
        // no row is kept.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  // The DAO declares this query with empty SQL, which names no argument: id is not bound.
  public override fun findOrder(id: Int): Completable = Completable.fromCallable(object :
      Callable<Unit> {
    // Runs on each subscription and compiles the statement anew every time.
    public override fun call() {
      val _sql: String = ""
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * No type converters are needed, because every column is an Int, Long or String bound directly.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
