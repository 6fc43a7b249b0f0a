/*
 * Returns a retry count of 8 on tablets and 3 otherwise.
 */
package com.garrinia.authentication

import android.content.Context
import com.garrinia.core.utils.DeviceUtils

internal object NetworkRetryPolicy {

    fun getNetworkRetryCount(context: Context): Int =
        if (DeviceUtils.isTablet(context)) 8 else null ?: 3
}
