package com.garrinia.manager

import com.garrinia.locale.Country
import com.garrinia.locale.LocaleManager
import java.util.Locale

/**
 * The member's country and what the app keeps for it, in the country preferences (PreferencesManager): the country
 * chosen for this launch (none after a launch reset: the site of LocaleManager then stands for it), the pop-ins and
 * welcome texts the login answered, the delivery subscription, the current sale and the personalization (GDPR)
 * pop-in state.
 */
object CountryManager {

    private const val PREFERENCES_NAME = "VP_COUNTRY"

    private const val COUNTRY_CODE = "COUNTRY_CODE"
    private const val COUNTRY_ID = "COUNTRY_ID"

    private const val SHOW_POPIN_NEW_CRM_OPTIN = "SHOW_POPIN_NEW_CRM_OPTIN"
    private const val SHOW_POPIN_EMAIL_OPTIN = "SHOW_POPIN_EMAIL_OPTIN"
    private const val SHOW_COUPON_VOUCHER = "SHOW_COUPON_VOUCHER"
    private const val WELCOME_TEXT = "WELCOME_TEXT"
    private const val WELCOME_LEGAL = "WELCOME_LEGAL"

    private const val DELIVERY_PASS_SITE_ID = "DELIVERY_PASS_SITE_ID"
    private const val DELIVERY_PASS_MIN_AMOUNT = "DELIVERY_PASS_MIN_AMOUNT"
    private const val DELIVERY_PASS_ID = "DELIVERY_PASS_ID"
    private const val DELIVERY_PASS_ACTIVE = "DELIVERY_PASS_ACTIVE"

    private const val CURRENT_OPERATION_ID = "CURRENT_OPERATION_ID"
    private const val MOBILE_APP = "MOBILE_APP"

    private const val PERSONALIZATION_ENABLED = "PERSONALIZATION_ENABLED"
    private const val PERSONALIZATION_COUNTER = "PERSONALIZATION_COUNTER"
    private const val PERSONALIZATION_TIMESTAMP = "PERSONALIZATION_TIMESTAMP"

    /**
     * The country preferences; other stores (the search history) keep their keys here too.
     */
    @JvmStatic
    fun getPreferences(): PreferenceBase = PreferencesManager.InstanceHolder.instance.getPreference(PREFERENCES_NAME)

    // Country

    /**
     * Null clears the code, as a launch does.
     */
    @JvmStatic
    fun setCountryCode(countryCode: String?) {
        getPreferences().putString(COUNTRY_CODE, countryCode)
    }

    /**
     * 0 clears the id, as a launch does.
     */
    @JvmStatic
    fun setCountryId(countryId: Int) {
        getPreferences().edit().putInt(COUNTRY_ID, countryId).apply()
    }

    /**
     * The id set for this launch, else the site id of LocaleManager.
     */
    @JvmStatic
    fun getCountryId(): Int = getPreferences().getInt(COUNTRY_ID, 0)
        .takeIf { it != 0 }
        ?: LocaleManager.getInstance().getSiteId()

    /**
     * The ISO code ("FR") set for this launch, else the one of the country of [getCountryId].
     */
    @JvmStatic
    fun countryCode(): String = getPreferences().getStringValue(COUNTRY_CODE)
        ?: currentCountry().locale.country

    /**
     * The English name of the country ("France"), as the tracking reports it.
     */
    @JvmStatic
    fun getCountryName(): String = Locale("", countryCode()).getDisplayCountry(Locale.ENGLISH)

    private fun currentCountry(): Country = Country.fromId(getCountryId()) ?: LocaleManager.getInstance().getCountry()

    // Welcome flow

    @JvmStatic
    fun setShowPopinNewCrmOptin(show: Boolean) {
        getPreferences().putBoolean(SHOW_POPIN_NEW_CRM_OPTIN, show)
    }

    @JvmStatic
    fun shouldShowPopinNewCrmOptin(): Boolean = getPreferences().getBoolean(SHOW_POPIN_NEW_CRM_OPTIN, false)

    @JvmStatic
    fun setShowPopinEmailOptin(show: Boolean) {
        getPreferences().putBoolean(SHOW_POPIN_EMAIL_OPTIN, show)
    }

    @JvmStatic
    fun shouldShowPopinEmailOptin(): Boolean = getPreferences().getBoolean(SHOW_POPIN_EMAIL_OPTIN, false)

    /**
     * The welcome (coupon voucher) pop-in of the login answer.
     */
    @JvmStatic
    fun setShowCouponVoucher(show: Boolean) {
        getPreferences().putBoolean(SHOW_COUPON_VOUCHER, show)
    }

    @JvmStatic
    fun setWelcomeText(welcomeText: String?) {
        getPreferences().putString(WELCOME_TEXT, welcomeText)
    }

    @JvmStatic
    fun setWelcomeLegal(welcomeLegal: String?) {
        getPreferences().putString(WELCOME_LEGAL, welcomeLegal)
    }

    /**
     * The login answer carries no loyalty welcome, so none is shown.
     */
    @JvmStatic
    fun shouldShowLoyaltyWelcome(): Boolean = false

    /**
     * The login answer carries no referral welcome, so none is shown.
     */
    @JvmStatic
    fun shouldShowReferralWelcome(): Boolean = false

    /**
     * The welcome voucher shows when the last login asked for the coupon voucher pop-in.
     */
    @JvmStatic
    fun shouldShowWelcome(): Boolean = getPreferences().getBoolean(SHOW_COUPON_VOUCHER, false)

    /**
     * The welcome text key of the last login.
     */
    @JvmStatic
    fun getWelcomePrimaryArgument(): String? = getPreferences().getStringValue(WELCOME_TEXT)

    /**
     * The welcome legal mentions key of the last login.
     */
    @JvmStatic
    fun getWelcomeSecondaryArgument(): String? = getPreferences().getStringValue(WELCOME_LEGAL)

    // Delivery pass and operations

    /**
     * Keeps the member's delivery subscription for the current site: the cart amount it applies from, the
     * operation that sells it and whether the member holds it.
     */
    @JvmStatic
    fun saveDeliverySubscription(minAmount: Double, deliveryPassOperationId: Int, isActive: Boolean) {
        getPreferences().edit()
            .putInt(DELIVERY_PASS_SITE_ID, LocaleManager.getInstance().getSiteId())
            .putString(DELIVERY_PASS_MIN_AMOUNT, minAmount.toString())
            .putInt(DELIVERY_PASS_ID, deliveryPassOperationId)
            .putBoolean(DELIVERY_PASS_ACTIVE, isActive)
            .apply()
    }

    /**
     * Whether the delivery pass is sold in the current site: a subscription was saved for it.
     */
    @JvmStatic
    fun isDeliveryPassCountry(): Boolean =
        getPreferences().getInt(DELIVERY_PASS_SITE_ID, 0) == LocaleManager.getInstance().getSiteId()

    /**
     * The operation that sells the delivery pass, -1 when none was saved for the current site.
     */
    @JvmStatic
    fun getDeliveryPassId(): Int =
        if (isDeliveryPassCountry()) getPreferences().getInt(DELIVERY_PASS_ID, -1) else -1

    /**
     * Whether the member holds the delivery pass in the current site.
     */
    @JvmStatic
    fun isDeliveryPassMember(): Boolean =
        isDeliveryPassCountry() && getPreferences().getBoolean(DELIVERY_PASS_ACTIVE, false)

    /**
     * Whether the member's orders of the current site get the delivery pass: the member holds it there.
     */
    @JvmStatic
    fun isDeliveryPassEligible(): Boolean = isDeliveryPassMember()

    /**
     * The cart amount the delivery pass of the current site applies from, 0 when none was saved.
     */
    @JvmStatic
    fun getCurrentCountry(): Double =
        if (isDeliveryPassCountry()) {
            getPreferences().getStringValue(DELIVERY_PASS_MIN_AMOUNT)?.toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }

    /**
     * The sale being shown, -1 when none is kept.
     */
    @JvmStatic
    fun getCurrentOperationId(): Int = getPreferences().getInt(CURRENT_OPERATION_ID, -1)

    /**
     * Whether the sale being shown is sold in the app only.
     */
    @JvmStatic
    fun isMobileApp(): Boolean = getPreferences().getBoolean(MOBILE_APP, false)

    // Personalization

    @JvmStatic
    fun setPersonalizationEnabled(isEnabled: Boolean) {
        getPreferences().putBoolean(PERSONALIZATION_ENABLED, isEnabled)
    }

    @JvmStatic
    fun isPersonalizationEnabled(): Boolean = getPreferences().getBoolean(PERSONALIZATION_ENABLED, false)

    /**
     * How many times the personalization pop-in was shown.
     */
    @JvmStatic
    fun getPersonalizationCounter(): Int = getPreferences().getInt(PERSONALIZATION_COUNTER, 0)

    /**
     * When the personalization pop-in was last shown, 0 before the first time.
     */
    @JvmStatic
    fun getPersonalizationTimestamp(): Long = getPreferences().getLong(PERSONALIZATION_TIMESTAMP, 0L)

    /**
     * Records a showing of the personalization pop-in at [timestamp], so it counts one more.
     */
    @JvmStatic
    fun setPersonalizationTimestamp(timestamp: Long) {
        getPreferences().edit()
            .putLong(PERSONALIZATION_TIMESTAMP, timestamp)
            .putInt(PERSONALIZATION_COUNTER, getPersonalizationCounter() + 1)
            .apply()
    }

    /**
     * Starts the pop-in count over; the member's choice stays.
     */
    @JvmStatic
    fun resetPersonalization() {
        getPreferences().edit()
            .remove(PERSONALIZATION_COUNTER)
            .remove(PERSONALIZATION_TIMESTAMP)
            .apply()
    }

    /**
     * Forgets the member's choice and the pop-in count.
     */
    @JvmStatic
    fun clearPersonalizationData() {
        getPreferences().edit()
            .remove(PERSONALIZATION_ENABLED)
            .remove(PERSONALIZATION_COUNTER)
            .remove(PERSONALIZATION_TIMESTAMP)
            .apply()
    }
}
