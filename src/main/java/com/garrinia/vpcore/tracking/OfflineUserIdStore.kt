package com.garrinia.vpcore.tracking

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * This class is responsible for storing and generating the unique id for the user when the device
 * is offline
 */
class OfflineUserIdStore(private val context: Context) {

    private fun getPrefs(): SharedPreferences = context.getSharedPreferences("VP_USER", Context.MODE_PRIVATE)

    private fun getStoredUuid(): String? = getPrefs().getString("PREFERENCE_USER_OFFLINE_UUID", null)

    private fun setStoredUuid(uuid: String) = getPrefs().edit().putString("PREFERENCE_USER_OFFLINE_UUID", uuid).apply()

    /**
     * The first call generates a random UUID and stores it. Later calls return that same id until
     * the VP_USER preferences are cleared.
     */
    fun getOrCreateUuid(): String {
        var uuid = getStoredUuid()
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            // The write is asynchronous, but the caller gets the value directly and does not wait
            // for it.
            setStoredUuid(uuid)
        }
        return uuid
    }
}
