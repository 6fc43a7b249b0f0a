package com.garrinia.features.init.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garrinia.vpcore.tracking.compliance.ComplianceChecker
import com.garrinia.vpcore.tracking.model.ConsentCategory
import com.garrinia.vpcore.tracking.model.ConsentType
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * The cookie consent screen, put above home while [ComplianceChecker.isComplianceRequired]: it holds the OneTrust
 * consent banner and closes once every consent is given or refused. It has no view of its own; OneTrust draws the
 * banner over it.
 */
class CookieComplianceActivity : AppCompatActivity() {

    private var receiverRegistered = false

    private val consentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishWhenConsentGiven()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ComplianceChecker.isComplianceRequired()) {
            finish()
            return
        }
        // OneTrust broadcasts each group's change under the group id.
        val filter = IntentFilter().apply {
            ConsentCategory.values().forEach { addAction(it.OneTrustID) }
        }
        ContextCompat.registerReceiver(this, consentReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        receiverRegistered = true

        // Shown once: a recreated screen keeps the banner OneTrust restores.
        if (savedInstanceState == null) {
            OTPublishersHeadlessSDK(this).showBannerUI(this)
        }
    }

    override fun onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(consentReceiver)
            receiverRegistered = false
        }
        super.onDestroy()
    }

    /**
     * Reads the consent statuses again and closes the screen when none is left to ask.
     */
    private fun finishWhenConsentGiven() {
        val sdk = OTPublishersHeadlessSDK(this)
        val consentData = ConsentType.values().associateWith { sdk.getConsentStatusForGroupId(it.category.OneTrustID) }
        if (!ComplianceChecker.update(consentData)) {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, CookieComplianceActivity::class.java)
    }
}
