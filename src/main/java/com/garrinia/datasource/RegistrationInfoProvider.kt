package com.garrinia.datasource

import android.content.Context
import com.garrinia.model.RegistrationInfo

/**
 * The sign-up rules of the member's site (e-mail pattern …) that the general parameters saved in
 * [store].
 */
class RegistrationInfoProvider(context: Context, private val store: RegistrationInfoStore) {
    fun getRegistrationInfo(): RegistrationInfo = store.getRegistrationInfo()
}
