/*
 * Tells marketplace screens whether the device counts as a tablet, behind an interface that
 * callers can substitute; the implementation reads the configuration's screen size.
 */
package com.garrinia.marketplace.utils

import android.content.Context
import android.content.res.Configuration

/** Whether the marketplace screens run on a tablet. */
interface MktDeviceUtils {
    fun isTablet(): Boolean
}

class DeviceUtilsImpl(private val context: Context) : MktDeviceUtils {
    /**
     * The mask keeps only the size bits, so large and xlarge screens count as tablets, while small
     * and normal ones do not.
     */
    override fun isTablet(): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
