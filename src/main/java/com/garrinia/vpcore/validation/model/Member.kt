package com.garrinia.vpcore.validation.model

import com.google.gson.annotations.SerializedName

/**
 * The member as the validation service answers it; MemberMapper turns it into the stored app Member.
 */
data class Member(
    val memberId: Int = 0,
    val orderNumber: Int = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String = "",
    val culture: String? = null,
    val genderId: Int? = null,
    val hasLastCart: Boolean = false,
    val isCustomer: Boolean = false,
    @SerializedName("t") val token: String = "",
    val segmentId: Int = 0,
    val scenario: String? = null,
    val siteId: Int = 0,
    val showAcceptCookiesBanner: Boolean = false,
    val showOnBoarding: Boolean = false,
    val showPopinPerso: Boolean = false,
    val popinInfo: StartupPopinInfoResponse? = null,
    val popinKeys: PopinKeys? = null,
    val urlCouponVoucher: String? = null,
    val updateCookieSettings: Boolean = false,
    val useBrandOrderAlgorithm: Boolean = false,
    @SerializedName("showPopinConfidentialityPolicy") val showPopinPrivacyPolicy: Boolean = false,
    val showPopinVpassD25: Boolean = false,
    val showPopinEmailOptin: Boolean = false,
    val showPopinGeoBlockage: Boolean = false,
    @SerializedName("showLegalPopin") val showPopinMigratedMember: Boolean = false,
    val showCouponVoucher: Boolean = false,
    val showPopinNewCrmOptin: Boolean = false,
    @SerializedName("segmentIdDailyUE") val segmentIdDaily: Int = 0,
    @SerializedName("segmentIdMonthlyUE") val segmentIdMonthly: Int = 0,
    @SerializedName("subSegmentIdDailyUE") val subSegmentIdDaily: Int = 0,
    @SerializedName("subSegmentIdMonthlyUE") val subSegmentIdMonthly: Int = 0,
    val crossLoginSiteIds: List<Int>? = null
)
