package com.garrinia.vpcore.tracking.mixpanel

import android.content.Context
import org.json.JSONObject

/**
 * The older entry to the app's [MixpanelTracker]: sends built events, reads the super
 * properties and tracks the opening of push notifications.
 */
class MixpanelTracker2 private constructor(private val context: Context) {

    private val tracker: MixpanelTracker
        get() = MixpanelTracker.getInstance(context)

    fun track(event: MixpanelTracker.MixpanelEvent2) {
        tracker.track(event.name, event.properties)
    }

    fun track(event: MixpanelTracker) {
        tracker.track(event)
    }

    /** A one-property object, to be merged into an event; null is sent as JSON null. */
    fun buildProperty(key: String, value: Any?): JSONObject = JSONObject().put(key, value ?: JSONObject.NULL)

    fun getSuperProperty(key: String, defaultValue: String?): String? = tracker.getSuperProperty(key, defaultValue)

    /** An opened push notification, with the partner and UTM values it carried. */
    fun trackNotificationClick(
        partnerId: Int,
        xTo: String?,
        utmSource: String?,
        utmCampaign: String?,
        utmMedium: String?,
        utmTerm: String?,
        utmContent: String?
    ) {
        MixpanelTracker.MixpanelEvent2.clickEvent("Open Notification")
            .withProperty("Partner ID", partnerId)
            .withProperty("xTo", xTo)
            .withProperty("UTM Source", utmSource)
            .withProperty("UTM Campaign", utmCampaign)
            .withProperty("UTM Medium", utmMedium)
            .withProperty("UTM Term", utmTerm)
            .withProperty("UTM Content", utmContent)
            .track(context)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): MixpanelTracker2 = MixpanelTracker2(context.applicationContext)
    }
}
