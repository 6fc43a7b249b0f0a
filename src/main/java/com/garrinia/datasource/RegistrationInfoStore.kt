/*
 * Caches per-site registration settings in private SharedPreferences as JSON, one entry per site
 * id, and reads back the entry for the site the LocaleManager currently reports.
 * saveRegistrationInfos converts each response through toRegistrationInfo and writes all entries
 * in one edit; the getters then decode the current site's entry and default missing hosts to an
 * empty string. Reading before a matching save throws, since getRegistrationInfo requires the
 * entry to exist.
 */
package com.garrinia.datasource

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.garrinia.core.utils.StringUtils
import com.garrinia.features.launcher.model.response.RegistrationInfoResponse
import com.garrinia.locale.LocaleManager
import com.dornero.vpcore.general.parameters.data.local.registration.MktLegalInfo
import com.garrinia.model.RegistrationInfo

class RegistrationInfoStore(
    context: Context,
    private val localeManager: LocaleManager
) {
    private val gson = Gson()
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "VP_REGISTRATION_INFO", Context.MODE_PRIVATE
    )

    /**
     * The core-ktx edit block applies all puts together, asynchronously by default; entries for
     * site ids not in the list are kept, and a repeated site id overwrites the earlier one, so the
     * last response for a site wins.
     */
    fun saveRegistrationInfos(registrationInfoResponses: List<RegistrationInfoResponse>) =
        preferences.edit {
            registrationInfoResponses
                .forEach { siteId ->
                    putString(siteId.getSiteId().toString(), gson.toJson(toRegistrationInfo(siteId)))
                }
        }

    /**
     * Copies every field of the response one to one into a new RegistrationInfo, with no
     * validation or defaults.
     */
    fun toRegistrationInfo(response: RegistrationInfoResponse): RegistrationInfo {
        val registrationInfo = RegistrationInfo()
        registrationInfo.siteId = response.getSiteId()
        registrationInfo.firstNameMaxLength = response.getFirstNameMaxLength()
        registrationInfo.lastNameMaxLength = response.getLastNameMaxLength()
        registrationInfo.emailRegex = response.getEmailRegex()
        registrationInfo.passwordRegex = response.getPasswordRegex()
        registrationInfo.birthDayMinValue = response.getBirthDayMinValue()
        registrationInfo.showBirthDate = response.getShowBirthDate()
        registrationInfo.showAcceptNewsletterVp = response.getShowAcceptNewsletterVp()
        registrationInfo.showFacebook = response.getShowFacebook()
        registrationInfo.nameForbiddenCharactersRegex = response.getNameForbiddenCharactersRegex()
        registrationInfo.cgvHost = response.getCgvHost()
        registrationInfo.cguHost = response.getCguHost()
        registrationInfo.privacyPolicyHost = response.getPrivacyPolicyHost()
        registrationInfo.cookiesPolicyHost = response.getCookiesPolicyHost()
        registrationInfo.operationFormHost = response.getOperationFormHost()
        registrationInfo.cguMarketplaceHost = response.getCguMarketplaceHost()
        registrationInfo.aboutMarketplaceHost = response.getAboutMarketplaceHost()
        registrationInfo.legalMentionsHost = response.getLegalMentionsHost()
        return registrationInfo
    }

    /**
     * Each host getter decodes the stored JSON again on every access.
     */
    val privacyPolicyHost: String
        get() = getRegistrationInfo().privacyPolicyHost ?: ""

    val cguHost: String
        get() = getRegistrationInfo().cguHost ?: ""

    val cookiesPolicyHost: String
        get() = getRegistrationInfo().cookiesPolicyHost ?: ""

    val cgvHost: String
        get() = getRegistrationInfo().cgvHost ?: ""

    val marketplaceLegalInfo: MktLegalInfo
        get() {
            val registrationInfo = getRegistrationInfo()
            // A host that StringUtils.isEmpty reports as empty is passed to MktLegalInfo as null
            // instead.
            val cguUrl = if (StringUtils.isEmpty(registrationInfo.cguMarketplaceHost)) {
                null
            } else {
                registrationInfo.cguMarketplaceHost
            }
            val aboutMarketplaceUrl = if (StringUtils.isEmpty(registrationInfo.aboutMarketplaceHost)) {
                null
            } else {
                registrationInfo.aboutMarketplaceHost
            }
            return MktLegalInfo(cguUrl, aboutMarketplaceUrl)
        }

    fun getRegistrationInfo(): RegistrationInfo {
        // The key is the site id as a string, matching the keys written by saveRegistrationInfos;
        // for example site 3 reads key "3".
        val localeInfo = preferences.getString(localeManager.getSiteId().toString(), null)
        // Throws IllegalArgumentException when nothing is saved for the current site.
        requireNotNull(localeInfo) { "Cannot find Registration info for siteId = ${localeManager.getSiteId()}" }
        return gson.fromJson(localeInfo, RegistrationInfo::class.java)
    }
}
