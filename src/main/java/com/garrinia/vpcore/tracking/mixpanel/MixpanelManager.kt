package com.garrinia.vpcore.tracking.mixpanel

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Access to the app's [MixpanelTracker] for the super properties and the sending queue. */
class MixpanelManager private constructor(private val tracker: MixpanelTracker) {

    /** Sends the queued events now. */
    fun flush() {
        tracker.flush()
    }

    /**
     * Registers the A/B test variations the member is in ("experiment=variation" with their
     * ids, as parallel lists) so that every following event carries them.
     */
    fun registerAbTestVariations(variations: List<String>, variationIds: List<String>) {
        tracker.registerSuperProperties(
            JSONObject()
                .put("AB Test Variations", JSONArray(variations))
                .put("AB Test Variation IDs", JSONArray(variationIds))
        )
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): MixpanelManager = MixpanelManager(MixpanelTracker.getInstance(context))

        @JvmStatic
        fun with(context: Context): MixpanelManager = getInstance(context)
    }
}
