/*
 * Persists member credentials in the private validation_data shared preferences file, writing and
 * clearing asynchronously through apply.
 */
package com.garrinia.authentication

import android.content.Context
import android.content.SharedPreferences
import com.garrinia.core.utils.kotlinx.android.content.putIntValue
import com.garrinia.core.utils.kotlinx.android.content.putStringValue

class MemberValidationStore(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("validation_data", Context.MODE_PRIVATE)

    fun loadValidationResult(): MemberValidationResult? {
        val email = prefs.getString("email", null)
        val token = prefs.getString("token", null)
        val memberId = prefs.getString("member_id", null)
        // A missing site_id reads as 1, whereas a missing string field makes the whole result
        // null.
        val siteId = prefs.getInt("site_id", 1)

        // All three strings must be present, and a partly written set yields null, which
        // LoginSession reports as LoggedOut.
        return if (token != null && memberId != null && email != null) {
            MemberValidationResult(email, memberId, token, siteId)
        } else {
            null
        }
    }

    fun saveValidationResult(memberValidationResult: MemberValidationResult) {
        prefs.edit()
            .putStringValue("email", memberValidationResult.email)
            .putStringValue("token", memberValidationResult.token)
            .putStringValue("member_id", memberValidationResult.memberId)
            .putIntValue("site_id", memberValidationResult.siteId)
            .apply()
    }

    fun clear() {
        // This removes every key in the file, not only the four written above.
        prefs.edit().clear().apply()
    }
}
