/*
 * Holds per-site registration settings: length limits for first and last names, regexes for email
 * and forbidden name characters, and host or link strings for legal, policy and help pages.
 */
package com.dornero.vpcore.general.parameters.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only siteId lacks a default, while every other field starts at zero or an empty string; each
 * SerializedName maps a JSON key spelled differently from its property, for example recycleHost
 * filling recycleCgvHost.
 */
@Keep
class RegistrationInfoResponse(
    var siteId: Int,
    var firstNameMaxLength: Int = 0,
    var lastNameMaxLength: Int = 0,
    var emailRegex: String = "",
    var nameForbiddenCharactersRegex: String = "",
    var cgvHost: String = "",
    var cguHost: String = "",
    var privacyPolicyHost: String = "",
    var cookiesPolicyHost: String = "",
    var operationFormHost: String = "",
    var legalMentionsHost: String = "",
    @SerializedName("cguMarketPlaceHost") var cguMarketplaceHost: String = "",
    @SerializedName("aboutMarketPlaceHost") var aboutMarketplaceHost: String = "",
    @SerializedName("rosedealCgvHost") var roseDealCgvHost: String = "",
    var cguVoyageHost: String = "",
    @SerializedName("recycleHost") var recycleCgvHost: String = "",
    @SerializedName("brandsPlaceBestPractices") var brandsPlaceBestPracticesHost: String = "",
    var sellerBestPracticesLink: String = "",
    var positioningLink: String = "",
    var dorneroOffersInformationLink: String = "",
    var searchEngineHelpLink: String = "",
    var mediationLink: String = ""
)
