/*
 * Stores and reads the Member table's row through Room. The init block builds one insertion
 * adapter. Its SQL names 35 columns, and its bind fills the 35 placeholders in that same order.
 * insertMember runs that adapter in a transaction on Room's coroutine executor, and
 * insertMemberBlocking runs it in a transaction on the calling thread. getMember and
 * getMemberBlocking both read through queryMember, which turns the table's first row into a
 * Member, or null when the table is empty. Booleans are stored as 1 and 0, and nullable fields as
 * SQL NULL.
 */
package com.dornero.vpcore.database.member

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
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.jvm.JvmStatic

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class MemberDaoImpl(
  __db: RoomDatabase,
) : MemberDao {
  /**
   * The database that every statement and transaction in this class runs on; the insertion adapter
   * is built on it too.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; it prepares the statement from createQuery and
   * fills it through bind.
   */
  private val __insertionAdapterOfMember: EntityInsertionAdapter<Member>
  init {
    this.__db = __db
    this.__insertionAdapterOfMember = object : EntityInsertionAdapter<Member>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `Member` (`id`,`memberId`,`culture`,`genderId`,`email`,`firstName`,`isCustomer`,`lastName`,`siteId`,`t`,`useBrandOrderAlgorithm`,`password`,`hasLastCart`,`showOnBoarding`,`showPrivacyPolicyPopin`,`showPopinVpassD25`,`segmentId`,`orderNumber`,`isNewCustomer`,`urlCouponVoucher`,`scenario`,`birthDate`,`partnerOptIn`,`showAcceptCookiesBanner`,`showPopinPerso`,`showPopinGeoBlockage`,`showPopinMigratedMember`,`showCouponVoucher`,`showPopinNewCrmOptin`,`popinInfo`,`updateCookieSettings`,`segmentIdDaily`,`segmentIdMonthly`,`subSegmentIdDaily`,`subSegmentIdMonthly`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Indexes 1 to 35 follow the column list of createQuery one for one, so adding or moving a
      // field means changing both places, or values land in the wrong columns. Example: lastName
      // is the eighth column in the list, so it binds at 8.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Member) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.memberId.toLong())
        // Nullable text binds SQL NULL when null and the string otherwise; the other nullable text
        // fields below follow the same pattern.
        val _tmpCulture: String? = entity.culture
        if (_tmpCulture == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpCulture)
        }
        statement.bindLong(4, entity.genderId.toLong())
        statement.bindString(5, entity.email)
        statement.bindString(6, entity.firstName)
        // Booleans are stored as integers, true as 1 and false as 0; queryMember reads any
        // non-zero value back as true.
        val _tmpIscustomer: Int = if (entity.isCustomer) 1 else 0
        statement.bindLong(7, _tmpIscustomer.toLong())
        val _tmpLastname: String? = entity.lastName
        if (_tmpLastname == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpLastname)
        }
        statement.bindLong(9, entity.siteId.toLong())
        statement.bindString(10, entity.t)
        val _tmpUsebrandorderalgorithm: Int = if (entity.useBrandOrderAlgorithm) 1 else 0
        statement.bindLong(11, _tmpUsebrandorderalgorithm.toLong())
        val _tmpPassword: String? = entity.password
        if (_tmpPassword == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpPassword)
        }
        val _tmpHaslastcart: Int = if (entity.hasLastCart) 1 else 0
        statement.bindLong(13, _tmpHaslastcart.toLong())
        val _tmpShowonboarding: Int = if (entity.showOnBoarding) 1 else 0
        statement.bindLong(14, _tmpShowonboarding.toLong())
        val _tmpShowprivacypolicypopin: Int = if (entity.showPrivacyPolicyPopin) 1 else 0
        statement.bindLong(15, _tmpShowprivacypolicypopin.toLong())
        val _tmpShowpopinvpassd25: Int = if (entity.showPopinVpassD25) 1 else 0
        statement.bindLong(16, _tmpShowpopinvpassd25.toLong())
        statement.bindLong(17, entity.segmentId.toLong())
        statement.bindLong(18, entity.orderNumber.toLong())
        val _tmpIsnewcustomer: Int = if (entity.isNewCustomer) 1 else 0
        statement.bindLong(19, _tmpIsnewcustomer.toLong())
        val _tmpUrlcouponvoucher: String? = entity.urlCouponVoucher
        if (_tmpUrlcouponvoucher == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmpUrlcouponvoucher)
        }
        val _tmpScenario: String? = entity.scenario
        if (_tmpScenario == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, _tmpScenario)
        }
        // The nullable Long binds as NULL or as the integer itself.
        val _tmpBirthdate: Long? = entity.birthDate
        if (_tmpBirthdate == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpBirthdate)
        }
        val _tmpPartneroptin: Int = if (entity.partnerOptIn) 1 else 0
        statement.bindLong(23, _tmpPartneroptin.toLong())
        val _tmpShowacceptcookiesbanner: Int = if (entity.showAcceptCookiesBanner) 1 else 0
        statement.bindLong(24, _tmpShowacceptcookiesbanner.toLong())
        val _tmpShowpopinperso: Int = if (entity.showPopinPerso) 1 else 0
        statement.bindLong(25, _tmpShowpopinperso.toLong())
        val _tmpShowpopingeoblockage: Int = if (entity.showPopinGeoBlockage) 1 else 0
        statement.bindLong(26, _tmpShowpopingeoblockage.toLong())
        val _tmpShowpopinmigratedmember: Int = if (entity.showPopinMigratedMember) 1 else 0
        statement.bindLong(27, _tmpShowpopinmigratedmember.toLong())
        val _tmpShowcouponvoucher: Int = if (entity.showCouponVoucher) 1 else 0
        statement.bindLong(28, _tmpShowcouponvoucher.toLong())
        val _tmpShowpopinnewcrmoptin: Int = if (entity.showPopinNewCrmOptin) 1 else 0
        statement.bindLong(29, _tmpShowpopinnewcrmoptin.toLong())
        val _tmpPopininfo: String? = entity.popinInfo
        if (_tmpPopininfo == null) {
          statement.bindNull(30)
        } else {
          statement.bindString(30, _tmpPopininfo)
        }
        val _tmpUpdatecookiesettings: Int = if (entity.updateCookieSettings) 1 else 0
        statement.bindLong(31, _tmpUpdatecookiesettings.toLong())
        statement.bindLong(32, entity.segmentIdDaily.toLong())
        statement.bindLong(33, entity.segmentIdMonthly.toLong())
        statement.bindLong(34, entity.subSegmentIdDaily.toLong())
        statement.bindLong(35, entity.subSegmentIdMonthly.toLong())
      }
    }
  }

  /**
   * The true flag marks this as a write for Room's coroutine executor, so the caller suspends
   * instead of blocking. endTransaction in finally commits only when setTransactionSuccessful was
   * reached, so a failing insert rolls back and its exception reaches the caller.
   */
  public override suspend fun insertMember(member: Member): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfMember.insert(member)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  @Deprecated("Use the suspend function version", ReplaceWith("insertMember"))
  public override fun insertMemberBlocking(member: Member) {
    // Throws when called inside a suspending Room transaction; otherwise it runs the same
    // transaction as insertMember, but on the calling thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfMember.insert(member)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * getMember and getMemberBlocking share queryMember, so both suspend and return the same result.
   */
  public override suspend fun getMember(): Member? = queryMember()

  public override suspend fun getMemberBlocking(): Member? = queryMember()

  /**
   * Queries with no WHERE or ORDER BY and maps only the first row; if the table holds several
   * rows, the query does not fix which one comes first.
   */
  private suspend fun queryMember(): Member? {
    val _sql: String = "SELECT * FROM Member"
    // No arguments to bind. The statement is taken from Room's shared pool and must be released
    // exactly once, which the finally below does after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passed to both execute and query so that cancelling the calling coroutine can stop the
    // running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false: the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Member?> {
      public override fun call(): Member? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          // Indexes are resolved by column name before any row is read, so the column order of
          // SELECT * does not matter; a missing column throws here.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfMemberId: Int = getColumnIndexOrThrow(_cursor, "memberId")
          val _cursorIndexOfCulture: Int = getColumnIndexOrThrow(_cursor, "culture")
          val _cursorIndexOfGenderId: Int = getColumnIndexOrThrow(_cursor, "genderId")
          val _cursorIndexOfEmail: Int = getColumnIndexOrThrow(_cursor, "email")
          val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "firstName")
          val _cursorIndexOfIsCustomer: Int = getColumnIndexOrThrow(_cursor, "isCustomer")
          val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "lastName")
          val _cursorIndexOfSiteId: Int = getColumnIndexOrThrow(_cursor, "siteId")
          val _cursorIndexOfT: Int = getColumnIndexOrThrow(_cursor, "t")
          val _cursorIndexOfUseBrandOrderAlgorithm: Int = getColumnIndexOrThrow(_cursor, "useBrandOrderAlgorithm")
          val _cursorIndexOfPassword: Int = getColumnIndexOrThrow(_cursor, "password")
          val _cursorIndexOfHasLastCart: Int = getColumnIndexOrThrow(_cursor, "hasLastCart")
          val _cursorIndexOfShowOnBoarding: Int = getColumnIndexOrThrow(_cursor, "showOnBoarding")
          val _cursorIndexOfShowPrivacyPolicyPopin: Int = getColumnIndexOrThrow(_cursor, "showPrivacyPolicyPopin")
          val _cursorIndexOfShowPopinVpassD25: Int = getColumnIndexOrThrow(_cursor, "showPopinVpassD25")
          val _cursorIndexOfSegmentId: Int = getColumnIndexOrThrow(_cursor, "segmentId")
          val _cursorIndexOfOrderNumber: Int = getColumnIndexOrThrow(_cursor, "orderNumber")
          val _cursorIndexOfIsNewCustomer: Int = getColumnIndexOrThrow(_cursor, "isNewCustomer")
          val _cursorIndexOfUrlCouponVoucher: Int = getColumnIndexOrThrow(_cursor, "urlCouponVoucher")
          val _cursorIndexOfScenario: Int = getColumnIndexOrThrow(_cursor, "scenario")
          val _cursorIndexOfBirthDate: Int = getColumnIndexOrThrow(_cursor, "birthDate")
          val _cursorIndexOfPartnerOptIn: Int = getColumnIndexOrThrow(_cursor, "partnerOptIn")
          val _cursorIndexOfShowAcceptCookiesBanner: Int = getColumnIndexOrThrow(_cursor, "showAcceptCookiesBanner")
          val _cursorIndexOfShowPopinPerso: Int = getColumnIndexOrThrow(_cursor, "showPopinPerso")
          val _cursorIndexOfShowPopinGeoBlockage: Int = getColumnIndexOrThrow(_cursor, "showPopinGeoBlockage")
          val _cursorIndexOfShowPopinMigratedMember: Int = getColumnIndexOrThrow(_cursor, "showPopinMigratedMember")
          val _cursorIndexOfShowCouponVoucher: Int = getColumnIndexOrThrow(_cursor, "showCouponVoucher")
          val _cursorIndexOfShowPopinNewCrmOptin: Int = getColumnIndexOrThrow(_cursor, "showPopinNewCrmOptin")
          val _cursorIndexOfPopinInfo: Int = getColumnIndexOrThrow(_cursor, "popinInfo")
          val _cursorIndexOfUpdateCookieSettings: Int = getColumnIndexOrThrow(_cursor, "updateCookieSettings")
          val _cursorIndexOfSegmentIdDaily: Int = getColumnIndexOrThrow(_cursor, "segmentIdDaily")
          val _cursorIndexOfSegmentIdMonthly: Int = getColumnIndexOrThrow(_cursor, "segmentIdMonthly")
          val _cursorIndexOfSubSegmentIdDaily: Int = getColumnIndexOrThrow(_cursor, "subSegmentIdDaily")
          val _cursorIndexOfSubSegmentIdMonthly: Int = getColumnIndexOrThrow(_cursor, "subSegmentIdMonthly")
          val _result: Member?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long = _cursor.getLong(_cursorIndexOfId)
            val _tmpMemberId: Int = _cursor.getInt(_cursorIndexOfMemberId)
            // Nullable columns are checked with isNull first; the other columns are read directly.
            val _tmpCulture: String? = if (_cursor.isNull(_cursorIndexOfCulture)) null else _cursor.getString(_cursorIndexOfCulture)
            val _tmpGenderId: Int = _cursor.getInt(_cursorIndexOfGenderId)
            val _tmpEmail: String = _cursor.getString(_cursorIndexOfEmail)
            val _tmpFirstName: String = _cursor.getString(_cursorIndexOfFirstName)
            // 0 reads as false, and every other integer reads as true.
            val _tmpIsCustomer: Boolean = _cursor.getInt(_cursorIndexOfIsCustomer) != 0
            val _tmpLastName: String? = if (_cursor.isNull(_cursorIndexOfLastName)) null else _cursor.getString(_cursorIndexOfLastName)
            val _tmpSiteId: Int = _cursor.getInt(_cursorIndexOfSiteId)
            val _tmpT: String = _cursor.getString(_cursorIndexOfT)
            val _tmpUseBrandOrderAlgorithm: Boolean = _cursor.getInt(_cursorIndexOfUseBrandOrderAlgorithm) != 0
            val _tmpPassword: String? = if (_cursor.isNull(_cursorIndexOfPassword)) null else _cursor.getString(_cursorIndexOfPassword)
            val _tmpHasLastCart: Boolean = _cursor.getInt(_cursorIndexOfHasLastCart) != 0
            val _tmpShowOnBoarding: Boolean = _cursor.getInt(_cursorIndexOfShowOnBoarding) != 0
            val _tmpShowPrivacyPolicyPopin: Boolean = _cursor.getInt(_cursorIndexOfShowPrivacyPolicyPopin) != 0
            val _tmpShowPopinVpassD25: Boolean = _cursor.getInt(_cursorIndexOfShowPopinVpassD25) != 0
            val _tmpSegmentId: Int = _cursor.getInt(_cursorIndexOfSegmentId)
            val _tmpOrderNumber: Int = _cursor.getInt(_cursorIndexOfOrderNumber)
            val _tmpIsNewCustomer: Boolean = _cursor.getInt(_cursorIndexOfIsNewCustomer) != 0
            val _tmpUrlCouponVoucher: String? = if (_cursor.isNull(_cursorIndexOfUrlCouponVoucher)) null else _cursor.getString(_cursorIndexOfUrlCouponVoucher)
            val _tmpScenario: String? = if (_cursor.isNull(_cursorIndexOfScenario)) null else _cursor.getString(_cursorIndexOfScenario)
            val _tmpBirthDate: Long? = if (_cursor.isNull(_cursorIndexOfBirthDate)) null else _cursor.getLong(_cursorIndexOfBirthDate)
            val _tmpPartnerOptIn: Boolean = _cursor.getInt(_cursorIndexOfPartnerOptIn) != 0
            val _tmpShowAcceptCookiesBanner: Boolean = _cursor.getInt(_cursorIndexOfShowAcceptCookiesBanner) != 0
            val _tmpShowPopinPerso: Boolean = _cursor.getInt(_cursorIndexOfShowPopinPerso) != 0
            val _tmpShowPopinGeoBlockage: Boolean = _cursor.getInt(_cursorIndexOfShowPopinGeoBlockage) != 0
            val _tmpShowPopinMigratedMember: Boolean = _cursor.getInt(_cursorIndexOfShowPopinMigratedMember) != 0
            val _tmpShowCouponVoucher: Boolean = _cursor.getInt(_cursorIndexOfShowCouponVoucher) != 0
            val _tmpShowPopinNewCrmOptin: Boolean = _cursor.getInt(_cursorIndexOfShowPopinNewCrmOptin) != 0
            val _tmpPopinInfo: String? = if (_cursor.isNull(_cursorIndexOfPopinInfo)) null else _cursor.getString(_cursorIndexOfPopinInfo)
            val _tmpUpdateCookieSettings: Boolean = _cursor.getInt(_cursorIndexOfUpdateCookieSettings) != 0
            val _tmpSegmentIdDaily: Int = _cursor.getInt(_cursorIndexOfSegmentIdDaily)
            val _tmpSegmentIdMonthly: Int = _cursor.getInt(_cursorIndexOfSegmentIdMonthly)
            val _tmpSubSegmentIdDaily: Int = _cursor.getInt(_cursorIndexOfSubSegmentIdDaily)
            val _tmpSubSegmentIdMonthly: Int = _cursor.getInt(_cursorIndexOfSubSegmentIdMonthly)
            // Arguments are passed by position in the same 35-field order that bind uses.
            _result = Member(_tmpId, _tmpMemberId, _tmpCulture, _tmpGenderId, _tmpEmail, _tmpFirstName, _tmpIsCustomer, _tmpLastName, _tmpSiteId, _tmpT, _tmpUseBrandOrderAlgorithm, _tmpPassword, _tmpHasLastCart, _tmpShowOnBoarding, _tmpShowPrivacyPolicyPopin, _tmpShowPopinVpassD25, _tmpSegmentId, _tmpOrderNumber, _tmpIsNewCustomer, _tmpUrlCouponVoucher, _tmpScenario, _tmpBirthDate, _tmpPartnerOptIn, _tmpShowAcceptCookiesBanner, _tmpShowPopinPerso, _tmpShowPopinGeoBlockage, _tmpShowPopinMigratedMember, _tmpShowCouponVoucher, _tmpShowPopinNewCrmOptin, _tmpPopinInfo, _tmpUpdateCookieSettings, _tmpSegmentIdDaily, _tmpSegmentIdMonthly, _tmpSubSegmentIdDaily, _tmpSubSegmentIdMonthly)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Runs on success and on any exception; the cursor is closed before the pooled statement
          // is returned.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * No type converters are needed, since every field maps to a plain integer or text column.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
