/*
 * Reads OneTrust consent statuses for each category and keeps the SDK started for the current
 * locale language. getConsentData gets an SDK handle through getOneTrustSdk, which restarts the
 * SDK under a mutex only when the language differs from the last successful start. initSdk
 * suspends until OneTrustInitCallback reports the outcome. currentLanguage and currentTheme record
 * that last successful start, and updateUxParams compares against the stored theme before pushing
 * new UX params. One broadcast receiver per consent category is registered as soon as the object
 * is built.
 */
package com.garrinia.vpcore.tracking.onetrust

import android.content.Context
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.R
import com.garrinia.vpcore.tracking.TrackingConsentManager
import com.garrinia.vpcore.tracking.model.ConsentCategory
import com.garrinia.vpcore.tracking.model.ConsentType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.coroutines.suspendCoroutine

internal class OneTrustInteractor(
    private val context: Context,
    private val uiParamsProvider: OneTrustUIParamsProvider,
    private val localeManager: LocaleManager,
    private val trackingManager: TrackingConsentManager
) {
    private val initMutex = Mutex()
    /**
     * Null until the first successful start, so the first call always starts the SDK.
     */
    private var currentLanguage: String? = null
    private var currentTheme: OneTrustTheme? = null

    init {
        registerReceivers()
    }

    suspend fun getConsentData(): Map<ConsentType, Int> {
        val oneTrustSdk = getOneTrustSdk()
        // Builds a category-to-status map first, so each ConsentType below looks up its status by
        // its category.
        val consentStatus = ConsentCategory.values().map { category ->
            category to oneTrustSdk.getConsentStatusForGroupId(category.OneTrustID)
        }.toMap()

        return ConsentType.values().map {
            // -1 when no status was read for the type's category
            it to when (val status = consentStatus[it.category]) {
                null -> -1
                else -> status
            }
        }.toMap()
    }

    private suspend fun getOneTrustSdk(): OTPublishersHeadlessSDK {
        val publisher = OTPublishersHeadlessSDK(context)
        // The lock serialises concurrent callers, so two callers cannot both start the SDK for the
        // same language. For example, if the last start was for "fr" and the locale is now "de",
        // startSDK runs once and a second caller with "de" skips it. A theme change alone does not
        // cause a restart here.
        initMutex.withLock {
            val language = localeManager.getCurrentLocale().language
            val theme = OneTrustTheme.fromContext(context)
            if (currentLanguage != language) {
                val url = context.getString(R.string.oneTrust_url)
                val id = context.getString(R.string.oneTrust_applicationId)
                val uiParams = uiParamsProvider.getSdkParams(theme)
                val initSuccess = initSdk(publisher, url, id, language, uiParams)
                // On failure both fields keep their old values, so the next call retries the
                // start.
                if (initSuccess) {
                    currentLanguage = language
                    currentTheme = theme
                }
            }
        }
        return publisher
    }

    /**
     * Suspends until startSDK invokes its callback; the Boolean comes from OneTrustInitCallback.
     */
    private suspend fun initSdk(
        publisher: OTPublishersHeadlessSDK,
        metaDataUrl: String,
        appId: String,
        languageCode: String,
        uiParams: OTSdkParams
    ) = suspendCoroutine<Boolean> { continuation ->
        Timber.i("Init one trust: url=$metaDataUrl appId=$appId language=$languageCode")
        publisher.startSDK(
            metaDataUrl,
            appId,
            languageCode,
            uiParams,
            OneTrustInitCallback(continuation)
        )
    }

    /**
     * Runs from init, so receivers exist from construction onward; each is built with its category
     * and the tracking manager and registered with its own intent filter.
     */
    private fun registerReceivers() {
        ConsentCategory.values().forEach { category ->
            val receiver = OneTrustReceiver(category, trackingManager)
            context.registerReceiver(receiver, receiver.intentFilter)
        }
    }

    /**
     * Takes the theme from the passed context. Params are pushed only when the theme differs from
     * the one recorded at the last successful start, and currentTheme is not updated here.
     */
    fun updateUxParams(otSdk: OTPublishersHeadlessSDK, context: Context) {
        val theme = OneTrustTheme.fromContext(context)
        if (theme != currentTheme) {
            otSdk.setOTUXParams(uiParamsProvider.getUxParams(theme))
        }
    }
}
