package com.dornero.vpcore.database.member

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The signed-in member as stored in the VpCore database; one row per member id.
 */
@Entity(tableName = "Member", indices = [Index(value = ["memberId"], unique = true)])
data class Member(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Long = 0,
    @ColumnInfo(name = "memberId") var memberId: Int = 0,
    @ColumnInfo(name = "culture") var culture: String? = null,
    @ColumnInfo(name = "genderId") var genderId: Int = 0,
    @ColumnInfo(name = "email") var email: String = "",
    @ColumnInfo(name = "firstName") var firstName: String = "",
    @ColumnInfo(name = "isCustomer") var isCustomer: Boolean = false,
    @ColumnInfo(name = "lastName") var lastName: String? = null,
    @ColumnInfo(name = "siteId") var siteId: Int = 0,
    @ColumnInfo(name = "t") var t: String = "",
    @ColumnInfo(name = "useBrandOrderAlgorithm") var useBrandOrderAlgorithm: Boolean = false,
    @ColumnInfo(name = "password") var password: String? = null,
    @ColumnInfo(name = "hasLastCart") var hasLastCart: Boolean = false,
    @ColumnInfo(name = "showOnBoarding") var showOnBoarding: Boolean = false,
    @ColumnInfo(name = "showPrivacyPolicyPopin") var showPrivacyPolicyPopin: Boolean = false,
    @ColumnInfo(name = "showPopinVpassD25") var showPopinVpassD25: Boolean = false,
    @ColumnInfo(name = "segmentId") var segmentId: Int = 0,
    @ColumnInfo(name = "orderNumber") var orderNumber: Int = 0,
    @ColumnInfo(name = "isNewCustomer") var isNewCustomer: Boolean = false,
    @ColumnInfo(name = "urlCouponVoucher") var urlCouponVoucher: String? = null,
    @ColumnInfo(name = "scenario") var scenario: String? = null,
    @ColumnInfo(name = "birthDate") var birthDate: Long? = null,
    @ColumnInfo(name = "partnerOptIn") var partnerOptIn: Boolean = false,
    @ColumnInfo(name = "showAcceptCookiesBanner") var showAcceptCookiesBanner: Boolean = false,
    @ColumnInfo(name = "showPopinPerso") var showPopinPerso: Boolean = false,
    @ColumnInfo(name = "showPopinGeoBlockage") var showPopinGeoBlockage: Boolean = false,
    @ColumnInfo(name = "showPopinMigratedMember") var showPopinMigratedMember: Boolean = false,
    @ColumnInfo(name = "showCouponVoucher") var showCouponVoucher: Boolean = false,
    @ColumnInfo(name = "showPopinNewCrmOptin") var showPopinNewCrmOptin: Boolean = false,
    @ColumnInfo(name = "popinInfo") var popinInfo: String? = null,
    @ColumnInfo(name = "updateCookieSettings") var updateCookieSettings: Boolean = false,
    @ColumnInfo(name = "segmentIdDaily") var segmentIdDaily: Int = 0,
    @ColumnInfo(name = "segmentIdMonthly") var segmentIdMonthly: Int = 0,
    @ColumnInfo(name = "subSegmentIdDaily") var subSegmentIdDaily: Int = 0,
    @ColumnInfo(name = "subSegmentIdMonthly") var subSegmentIdMonthly: Int = 0
)
