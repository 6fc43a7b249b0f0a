/*
 * Holds registration settings as one immutable value: name-length limits, regular-expression
 * patterns kept as strings, and host and link strings, each with a default so callers may pass any
 * subset by name.
 */
package com.dornero.vpcore.general.parameters.data.local.registration

import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class RegistrationInfo(
    @JvmField
    val siteId: Int = 0,
    @JvmField
    val firstNameMaxLength: Int = 0,
    @JvmField
    val lastNameMaxLength: Int = 0,
    @JvmField
    val emailRegex: String = "",
    @JvmField
    val nameForbiddenCharactersRegex: String = "",
    @JvmField
    val cgvHost: String = "",
    @JvmField
    val cguHost: String = "",
    @JvmField
    val privacyPolicyHost: String = "",
    @JvmField
    val cookiesPolicyHost: String = "",
    @JvmField
    val operationFormHost: String = "",
    @JvmField
    val legalMentionsHost: String = "",
    @JvmField
    val cguMarketplaceHost: String = "",
    @JvmField
    val aboutMarketplaceHost: String = "",
    @JvmField
    val roseDealCgvHost: String = "",
    @JvmField
    val cguVoyageHost: String = "",
    @JvmField
    val recycleCgvHost: String = "",
    @JvmField
    val brandsPlaceBestPracticesHost: String = "",
    @JvmField
    val sellerBestPracticesLink: String = "",
    @JvmField
    val positioningLink: String = "",
    @JvmField
    val dorneroOffersInformationLink: String = "",
    @JvmField
    val searchEngineHelpLink: String = "",
    @JvmField
    val mediationLink: String = ""
)
