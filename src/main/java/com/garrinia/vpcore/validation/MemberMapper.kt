/*
 * Maps validation response models into the app's Member and StartupPopinInfoTable. toMember copies
 * the response member field by field into a fresh Member, adds the caller's isNewCustomer flag,
 * and converts the nested popin info through toStartupPopinInfoTable.
 */
package com.garrinia.vpcore.validation

import com.garrinia.model.Member
import com.garrinia.model.StartupPopinInfoTable
import com.garrinia.vpcore.validation.model.StartupPopinInfoResponse as StartupPopinInfo
import com.garrinia.vpcore.validation.model.Member as VEntityMember

internal fun VEntityMember.toMember(isNewCustomer: Boolean): Member = Member().apply {
    this.memberId = this@toMember.memberId
    this.orderNumber = this@toMember.orderNumber
    this.firstName = this@toMember.firstName
    this.lastName = this@toMember.lastName
    this.email = this@toMember.email
    this.culture = this@toMember.culture
    // A missing gender id becomes -1 instead of null.
    this.genderId = this@toMember.genderId ?: -1
    this.hasLastCart = this@toMember.hasLastCart
    this.isCustomer = this@toMember.isCustomer
    this.t = this@toMember.token
    this.segmentId = this@toMember.segmentId
    this.scenario = this@toMember.scenario
    this.siteId = this@toMember.siteId
    this.showAcceptCookiesBanner = this@toMember.showAcceptCookiesBanner
    this.showOnBoarding = this@toMember.showOnBoarding
    this.showPopinPerso = this@toMember.showPopinPerso
    // Null popin info stays null; otherwise it is converted with the defaults below.
    this.popinInfo = this@toMember.popinInfo?.toStartupPopinInfoTable()
    this.urlCouponVoucher = this@toMember.urlCouponVoucher
    this.updateCookieSettings = this@toMember.updateCookieSettings
    this.useBrandOrderAlgorithm = this@toMember.useBrandOrderAlgorithm
    // Source and target names differ here: showPopinPrivacyPolicy feeds showPrivacyPolicyPopin.
    this.showPrivacyPolicyPopin = this@toMember.showPopinPrivacyPolicy
    this.showPopinVpassD25 = this@toMember.showPopinVpassD25
    // Not taken from the response; it is supplied by the caller.
    this.isNewCustomer = isNewCustomer
    this.showPopinGeoBlockage = this@toMember.showPopinGeoBlockage
    this.showPopinMigratedMember = this@toMember.showPopinMigratedMember
    this.showCouponVoucher = this@toMember.showCouponVoucher
    this.showPopinNewCrmOptin = this@toMember.showPopinNewCrmOptin
}

/**
 * A missing title, image URL or page name becomes an empty string, and a missing duration becomes
 * 1. redirectLink passes through unchanged, null included.
 */
internal fun StartupPopinInfo.toStartupPopinInfoTable(): StartupPopinInfoTable = StartupPopinInfoTable(
    title = this.title ?: "",
    imageUrl = this.imageUrl ?: "",
    pageName = this.pageName ?: "",
    displayDuration = this.displayDuration ?: 1L,
    redirectLink = this.redirectLink
)
