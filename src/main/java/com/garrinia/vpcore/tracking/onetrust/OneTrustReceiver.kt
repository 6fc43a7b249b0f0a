package com.garrinia.vpcore.tracking.onetrust

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.garrinia.vpcore.tracking.TrackingConsentManager
import com.garrinia.vpcore.tracking.model.ConsentCategory
import com.garrinia.vpcore.tracking.model.ConsentType

/**
 * OneTrust broadcasts each change of a group's consent under the group id, with the new status
 * (1 granted, 0 refused) in [EXTRA_STATUS]. The SDKs of [category] are switched to match.
 */
internal class OneTrustReceiver(
    private val category: ConsentCategory,
    private val trackingManager: TrackingConsentManager
) : BroadcastReceiver() {

    val intentFilter: IntentFilter
        get() = IntentFilter(OneTrustCategoryMapper.toGroupId(category))

    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getIntExtra(EXTRA_STATUS, -1)
        trackingManager.applyConsentData(
            ConsentType.values()
                .filter { it.category == category }
                .associate { it.sdk to status }
        )
    }

    companion object {
        const val EXTRA_STATUS = "OT_CONSENT_STATUS"
    }
}
