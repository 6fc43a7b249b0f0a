/*
 * Carries out the catalogue DAO against a RoomDatabase. Two insertion adapters write products and
 * pictures with INSERT OR REPLACE, and cursor code reads positions and pages of products. Each
 * method returns a deferred Rx source whose callable runs only on subscription, on the subscribing
 * thread. The writes and the page read each run inside one transaction, and every product row in a
 * page triggers a further query for its pictures before that transaction ends. Statements come
 * from RoomSQLiteQuery's pool and are released, along with their cursors, in finally blocks.
 */
package com.garrinia.marketplace.catalog.repository

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class CatalogItemsDao_Impl(
  __db: RoomDatabase,
) : CatalogItemsDao {
  private val __db: RoomDatabase = __db

  private val __insertionAdapterOfCatalogItemEntity: EntityInsertionAdapter<CatalogItemEntity> =
      object : EntityInsertionAdapter<CatalogItemEntity>(__db) {
    // The column list must stay in the same order as the bind indexes 1 to 18 below. A row with
    // the same index and id replaces the stored one.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `mkp_catalog_products` (`index`,`id`,`productId`,`title`,`sortOrder`,`isAvailable`,`category`,`currency`,`color`,`size`,`price`,`discount`,`isFeatured`,`isNew`,`isSoldOut`,`hasVideo`,`isPromo`,`trackingProductVariationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: CatalogItemEntity) {
      statement.bindLong(1, entity.index.toLong())
      statement.bindLong(2, entity.id.toLong())
      statement.bindString(3, entity.productId)
      bindNullable(statement, 4, entity.title)
      statement.bindLong(5, entity.sortOrder.toLong())
      // Booleans are stored as 1 or 0 and read back with any non-zero value meaning true.
      statement.bindLong(6, if (entity.isAvailable) 1L else 0L)
      bindNullable(statement, 7, entity.category)
      bindNullable(statement, 8, entity.currency)
      bindNullable(statement, 9, entity.color)
      bindNullable(statement, 10, entity.size)
      statement.bindDouble(11, entity.price)
      statement.bindLong(12, entity.discount.toLong())
      statement.bindLong(13, if (entity.isFeatured) 1L else 0L)
      statement.bindLong(14, if (entity.isNew) 1L else 0L)
      statement.bindLong(15, if (entity.isSoldOut) 1L else 0L)
      statement.bindLong(16, if (entity.hasVideo) 1L else 0L)
      statement.bindLong(17, if (entity.isPromo) 1L else 0L)
      bindNullable(statement, 18, entity.trackingProductVariationId)
    }
  }

  private val __insertionAdapterOfProductImage: EntityInsertionAdapter<ProductImage> =
      object : EntityInsertionAdapter<ProductImage>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `mkp_catalog_pictures` (`url`,`productId`) VALUES (?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: ProductImage) {
      statement.bindString(1, entity.url)
      statement.bindString(2, entity.productId)
    }
  }

  /**
   * A null value is bound with bindNull, because bindString takes only non-null strings.
   */
  private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindString(index, value)
    }
  }

  /**
   * All products go in one transaction. setTransactionSuccessful is reached only if every insert
   * succeeds, and endTransaction in finally then commits or rolls back, so a failure leaves none
   * of the list stored.
   */
  public override fun addProducts(products: List<CatalogItemEntity>): Completable = Completable.fromCallable(object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfCatalogItemEntity.insert(products)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun addProductPictures(pictures: List<ProductImage>): Completable = Completable.fromCallable(object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfProductImage.insert(pictures)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Emits the positions in ascending order, or an empty list when the site has none. Unlike
   * getProducts, it runs outside a transaction.
   */
  public override fun getAvailableRanges(siteId: Int): Single<List<Int>> = Single.fromCallable(object : Callable<List<Int>> {
    public override fun call(): List<Int> {
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `index` FROM mkp_catalog_products WHERE id = ? ORDER BY `index`", 1)
      _statement.bindLong(1, siteId.toLong())
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result: MutableList<Int> = ArrayList<Int>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          _result.add(_cursor.getInt(0))
        }
        return _result
      } finally {
        // The cursor is closed and the statement is released back to the pool even when reading
        // fails.
        _cursor.close()
        _statement.release()
      }
    }
  })

  /**
   * The callable returns a list, empty when no rows match, so the Maybe succeeds with that list
   * rather than completing empty.
   */
  public override fun getProducts(siteId: Int, start: Int, amount: Int): Maybe<List<ProductWithDetails>> = Maybe.fromCallable(object : Callable<List<ProductWithDetails>> {
    public override fun call(): List<ProductWithDetails> {
      // The transaction keeps the product rows and the later per-product picture queries on one
      // consistent state of the tables.
      __db.beginTransaction()
      try {
        // start is compared with the stored position, not used as a row offset. With start 50 and
        // amount 50, the page holds up to 50 rows whose index is 50 or more, in index order.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM mkp_catalog_products WHERE id = ? AND `index` >= ? ORDER BY `index` LIMIT ?", 3)
        _statement.bindLong(1, siteId.toLong())
        _statement.bindLong(2, start.toLong())
        _statement.bindLong(3, amount.toLong())
        val _cursor: Cursor = query(__db, _statement, false, null)
        val _result: MutableList<ProductWithDetails> = ArrayList<ProductWithDetails>(_cursor.getCount())
        try {
          while (_cursor.moveToNext()) {
            // Columns are found by name, so the column order of SELECT * does not matter. Nullable
            // text columns go through stringOrNull.
            val _entity = CatalogItemEntity(
              index = _cursor.getInt(getColumnIndexOrThrow(_cursor, "index")),
              id = _cursor.getInt(getColumnIndexOrThrow(_cursor, "id")),
              productId = _cursor.getString(getColumnIndexOrThrow(_cursor, "productId")),
              title = stringOrNull(_cursor, "title"),
              sortOrder = _cursor.getInt(getColumnIndexOrThrow(_cursor, "sortOrder")),
              isAvailable = _cursor.getInt(getColumnIndexOrThrow(_cursor, "isAvailable")) != 0,
              category = stringOrNull(_cursor, "category"),
              currency = stringOrNull(_cursor, "currency"),
              color = stringOrNull(_cursor, "color"),
              size = stringOrNull(_cursor, "size"),
              price = _cursor.getDouble(getColumnIndexOrThrow(_cursor, "price")),
              discount = _cursor.getInt(getColumnIndexOrThrow(_cursor, "discount")),
              isFeatured = _cursor.getInt(getColumnIndexOrThrow(_cursor, "isFeatured")) != 0,
              isNew = _cursor.getInt(getColumnIndexOrThrow(_cursor, "isNew")) != 0,
              isSoldOut = _cursor.getInt(getColumnIndexOrThrow(_cursor, "isSoldOut")) != 0,
              hasVideo = _cursor.getInt(getColumnIndexOrThrow(_cursor, "hasVideo")) != 0,
              isPromo = _cursor.getInt(getColumnIndexOrThrow(_cursor, "isPromo")) != 0,
              trackingProductVariationId = stringOrNull(_cursor, "trackingProductVariationId")
            )
            // Runs one extra query per product, so a page of 50 rows issues 50 picture queries
            // inside the transaction.
            _result.add(ProductWithDetails(_entity, picturesOf(_entity.productId)))
          }
        } finally {
          _cursor.close()
          _statement.release()
        }
        // Reached only when the cursor loop finishes without throwing. Otherwise endTransaction
        // rolls the transaction back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Looks the column up by name on each call and maps SQL NULL to null.
   */
  private fun stringOrNull(cursor: Cursor, column: String): String? {
    val index = getColumnIndexOrThrow(cursor, column)
    return if (cursor.isNull(index)) null else cursor.getString(index)
  }

  /**
   * Returns the product's pictures in no fixed order, since the query has no ORDER BY. An unknown
   * product gives an empty list.
   */
  private fun picturesOf(productId: String): List<ProductImage> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `url`,`productId` FROM `mkp_catalog_pictures` WHERE `productId` = ?", 1)
    _statement.bindString(1, productId)
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: MutableList<ProductImage> = ArrayList<ProductImage>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        // Index 0 is url and index 1 is productId, following the column order of the SELECT.
        _result.add(ProductImage(_cursor.getString(0), _cursor.getString(1)))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
